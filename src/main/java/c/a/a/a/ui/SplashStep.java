package c.a.a.a.ui;

import android.app.Activity;

/** 单个果冻屏展示步骤，例如：单个图片 */
public interface SplashStep {
    /**
     * 执行单个步骤
     *
     * @param jumpListener 步骤结束时回调 jumpListener.onFinish()
     */
    void run(Activity act, StepFinishListener jumpListener);
}
