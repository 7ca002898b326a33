package c.a.a.a.ui;

/** 单个步骤完成的监听器 */
public interface StepFinishListener {
    /**
     * 执行结束回调
     */
    void onFinish();
}
