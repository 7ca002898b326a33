/*
 * Draggable floating button in a WindowManager window: dragging moves the window under the finger,
 * a tap opens a menu activity or starts login, and releasing a drag animates the window to a side
 * edge. FloatWindowManager supplies the LayoutParams through setParams before adding the view, and
 * it clears the showing flag on dismiss. While the animating flag is set, touches are swallowed
 * until SnapAnimator finishes or finds the window closed.
 */
package weltatra.superniu.android.sdk.floatpermission;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import app.sdk.AppUtil;
import app.sdk.Logger;

import weltatra.superniu.android.sdk.activity.NiuSuperMenuAct;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class AVCallFloatView extends FrameLayout {
    /**
     * Finger position inside the view at ACTION_DOWN, subtracted while dragging so the grabbed
     * point stays under the finger.
     */
    public float touchOffsetX;
    public float touchOffsetY;

    public float rawX;
    public float rawY;
    /**
     * Down position on screen, compared on release to tell a tap from a drag.
     */
    public float downRawX;
    public float downRawY;

    public boolean animating = false;
    public boolean showing = false;

    public WindowManager windowManager = null;
    public WindowManager.LayoutParams layoutParams = null;

    public AVCallFloatView(Context context) {
        super(context);
        init();
    }

    public final void init() {
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        View v = LayoutInflater.from(getContext()).inflate(AppUtil.getLayoutIdByName("niu_super_float_window_layout"), null);
        addView(v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (animating) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                rawX = event.getRawX();
                rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();
                updateLayout();
                break;
            case MotionEvent.ACTION_UP:
                // A release is a tap when the last recorded position stays within the touch slop
                // of the down position on both axes; rawX and rawY come from the last DOWN or
                // MOVE, not from this UP event.
                if (Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    if (WeltatraSuper.getInstance().isLogined()) {
                        Intent intent = new Intent(getContext(),NiuSuperMenuAct.class);
                        getContext().startActivity(intent);
                        FloatWindowManager.getInstance().dismiss();
                    } else {
                        WeltatraSuper.getInstance().login(getContext());
                    }
                } else {
                    snapToEdge();
                }
                break;
        }
        // Consuming ACTION_DOWN is what lets this view receive the MOVE and UP events that follow
        // it.
        return true;
    }

    public void setIsShowing(boolean is) {
        showing = is;
    }

    public final void updateLayout() {
        // Gravity is TOP|LEFT. For example, a finger at raw (500, 800) that holds the view 40 px
        // right of and 30 px below its corner puts the window at (460, 770).
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    public int dp2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 15 dp at density 3 gives 45.5, which truncates to 45.
        return (int) (dpValue * scale + 0.5f);
    }

    public final void snapToEdge() {
        animating = true;

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        int screenWidth = point.x;
        int screenHeight = point.y;

        int viewCenterX = layoutParams.x + getWidth() / 2;
        int keyLineX = getWidth() / 2;
        int girth = dp2px(15);

        int xDistance, yDistance;

        // The first test reduces to x > girth. Example: screen 1080 wide, view 100 wide, girth 45,
        // x 700. The center 750 beats both 95 and 540, so the view snaps right with xDistance 1080
        // - 700 - 100 - 45 = 235; otherwise the target x is girth.
        if (viewCenterX > keyLineX + girth && viewCenterX > (screenWidth / 2)) {
            xDistance = screenWidth - layoutParams.x - getWidth() - girth;
        } else {
            xDistance = girth - layoutParams.x;
        }

        // Only a window within one margin of the top or bottom moves vertically, and it moves to
        // exactly one margin inside; between those bands yDistance stays 0.
        if (layoutParams.y < girth) {
            yDistance = girth - layoutParams.y;
        } else if (layoutParams.y + getHeight() + girth >= screenHeight) {
            yDistance = screenHeight - girth - layoutParams.y - getHeight();
        } else {
            yDistance = 0;
        }
        Logger.logError("AVCallFloatView","xDistance "+" "+xDistance+"   yDistance"+yDistance);

        int duration;

        // The longer trip sets the time at 600 ms per screen width or 900 ms per screen height, so
        // 235 px of 1080 gives 130 ms. A leftward or upward trip gives a negative value, made
        // positive by the abs when posting.
        if (Math.abs(xDistance) > Math.abs(yDistance)) {
            duration = (int) ((float) (xDistance) / screenWidth * 600);
        } else {
            duration = (int) ((float) (yDistance) / screenHeight * 900);
        }
        long startTime = System.currentTimeMillis();

        post(new SnapAnimator(Math.abs(duration), xDistance, yDistance, startTime));
    }

    public class SnapAnimator implements Runnable {
        public int duration;
        public long startTime;
        public Interpolator interpolator;
        public int deltaX, deltaY;
        public int startX, startY;

        public SnapAnimator(int duration, int deltaX, int deltaY, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();
            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.startX = getParams().x;
            this.startY = getParams().y;
        }

        @Override
        public void run() {
            // A zero duration ends here on the first run, before the elapsed/duration division is
            // reached.
            if (System.currentTimeMillis() >= startTime + duration) {
                animating = false;
                return;
            }

            // Each frame computes its position from the saved start, so truncation does not build
            // up across frames; the 16 ms delay gives about 60 frames per second.
            float percent = interpolator.getInterpolation((float) (System.currentTimeMillis() - startTime) / duration);
            getParams().x = startX + (int) (deltaX * percent);
            getParams().y = startY + (int) (deltaY * percent);

            // Once the window has closed, the view is not updated and the runnable is not posted
            // again. The snap ends there.
            if (!showing) { //悬浮窗已关闭
                animating = false;
                return;
            }

            windowManager.updateViewLayout(AVCallFloatView.this, getParams());
            postDelayed(this, 16);
        }
    }

    /**
     * Returns the same object the window was added with, so SnapAnimator's writes to it take
     * effect at the next updateViewLayout.
     */
    public WindowManager.LayoutParams getParams() {
        return layoutParams;
    }

    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }
}
