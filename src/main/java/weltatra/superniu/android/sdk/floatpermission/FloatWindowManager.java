/*
 * Single shared owner of the floating button. show creates a fresh AVCallFloatView, positions it
 * and adds it to the window, and dismiss removes it. The hidden flag pairs the two calls, so an
 * extra show returns at once and an extra dismiss only logs.
 */
package weltatra.superniu.android.sdk.floatpermission;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import app.sdk.Logger;

public class FloatWindowManager {

    public boolean hidden = true;

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile FloatWindowManager instance;

    public WindowManager windowManager = null;

    public AVCallFloatView floatView = null;

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds the float view to the window of the given activity, at its left edge; a second show
     * while it is shown does nothing.
     */
    public void show(Context context) {
        if (!hidden) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        floatView = new AVCallFloatView(context);
        // FLAG_NOT_FOCUSABLE leaves key input to the window behind. The start point 15 dp from the
        // left equals the margin that snapToEdge snaps to.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = floatView.dp2px(15);
        params.y = floatView.dp2px(120);
        floatView.setParams(params);
        windowManager.addView(floatView, params);
        floatView.setIsShowing(true);
        hidden = false;
    }

    public void dismiss() {
        if (hidden) {
            Logger.logError("FloatWindowManager", "window can not be dismiss cause it has not been added");
            return;
        }

        hidden = true;

        // Cleared before removal so a running SnapAnimator stops at its next frame instead of
        // updating a removed view.
        floatView.setIsShowing(false);

        if (windowManager != null && floatView != null) {
            windowManager.removeViewImmediate(floatView);
        }
    }
}
