/*
 * Runs splash steps one after another: runFrom starts the step at nowIndex and passes it a
 * listener that starts the next step once that step finishes.
 */
package c.a.a.a.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** 串联 (多个果 SplashStep), 形成一条果冻屏执行"链(chain)"  */
public class SplashChain {

    public List<SplashStep> steps = new ArrayList<>();

    public void addStep(SplashStep step) {
        this.steps.add(step);
    }

    public void start(final Activity act, StepFinishListener listener) {
        runFrom(act, listener, 0);
    }

    public final void runFrom(final Activity act, final StepFinishListener listener, final int nowIndex) {
        // Past the last step, or when there are no steps at all, the caller's listener is told the
        // chain is finished; a step that never calls onFinish stops the chain at that step.
        if (nowIndex >= steps.size()) {
            listener.onFinish();
        } else {
            steps.get(nowIndex).run(act, new StepFinishListener() {
                @Override
                public void onFinish() {
                    runFrom(act, listener, nowIndex + 1);
                }
            });
        }
    }
}
