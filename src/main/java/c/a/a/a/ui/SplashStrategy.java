/*
 * Runs one splash image as a step. It shows the background layer, lets the subclass load the
 * image, and then calls the step's finish listener once the image has stayed for showTimeMs or has
 * failed to show. In both cases the layer is hidden before the listener is called.
 */
package c.a.a.a.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

/**
 * 显示一张闪屏图片的步骤：图片显示后停留 showTimeMs 毫秒再结束；显示失败时立即结束
 */
public abstract class SplashStrategy implements SplashStep {

    public static final long DEFAULT_SHOW_TIME_MS = 1500L;

    public View bgLayer;
    public ImageView img;
    public long showTimeMs = DEFAULT_SHOW_TIME_MS;

    public SplashStrategy(View bgLayer, ImageView img) {
        this.bgLayer = bgLayer;
        this.img = img;
    }

    /** 把图片放进 img，并且只回调一次 callback */
    public abstract void showImage(Activity act, ImageView img, SplashCallback callback);

    @Override
    public void run(Activity act, final StepFinishListener jumpListener) {
        bgLayer.setVisibility(View.VISIBLE);
        showImage(act, img, new SplashCallback() {
            @Override
            public void onShown() {
                // Posting through a main-looper handler waits showTimeMs (1500 ms by default)
                // without blocking. The hide and the finish call then run on the main thread,
                // whatever thread onShown came from.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bgLayer.setVisibility(View.GONE);
                        jumpListener.onFinish();
                    }
                }, showTimeMs);
            }

            @Override
            public void onFailed() {
                // A failure finishes at once with no wait, so a missing image does not hold up the
                // launch.
                bgLayer.setVisibility(View.GONE);
                jumpListener.onFinish();
            }
        });
    }
}
