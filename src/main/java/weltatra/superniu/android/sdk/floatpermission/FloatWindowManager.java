package weltatra.superniu.android.sdk.floatpermission;

import android.view.WindowManager;

import app.sdk.Logger;

/**
 * Process-wide holder for the float view. hidden stays true until the view is added.
 */
public class FloatWindowManager {

    public boolean hidden = true;

    public static volatile FloatWindowManager instance;

    public WindowManager windowManager = null;

    public AVCallFloatView floatView = null;

    /**
     * Double-checked locking. The volatile field makes other threads see the instance fully built.
     */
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

    public void dismiss() {
        // A second dismiss only logs.
        if (hidden) {
            Logger.logError("FloatWindowManager", "window can not be dismiss cause it has not been added");
            return;
        }

        hidden = true;

        floatView.setIsShowing(false);

        if (windowManager != null && floatView != null) {
            windowManager.removeViewImmediate(floatView);
            int x = floatView.getmParams().x;
            int y = floatView.getmParams().y;
        }
    }
}
