package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import org.junit.Test;

import weltatra.superniu.android.sdk.activity.NiuSuperMenuAct;
import weltatra.superniu.android.sdk.floatpermission.AVCallFloatView;
import weltatra.superniu.android.sdk.floatpermission.FloatWindowManager;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;

public class FloatBallTest extends SdkTest {

    private AVCallFloatView shownBall() {
        waitFor("float ball", () -> !FloatWindowManager.getInstance().hidden);
        AVCallFloatView ball = FloatWindowManager.getInstance().floatView;
        assertTrue(ball.isAttachedToWindow());
        return ball;
    }

    private static void touch(AVCallFloatView ball, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        ball.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tapOpensTheMenuWhenLoggedIn() {
        Activity game = loggedInGame();
        AVCallFloatView ball = shownBall();
        touch(ball, MotionEvent.ACTION_DOWN, 20, 20);
        touch(ball, MotionEvent.ACTION_UP, 20, 20);
        assertEquals(NiuSuperMenuAct.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(FloatWindowManager.getInstance().hidden);
        assertFalse(ball.isAttachedToWindow());
    }

    @Test
    public void tapLogsInWhenLoggedOut() {
        startGame();
        AVCallFloatView ball = shownBall();
        touch(ball, MotionEvent.ACTION_DOWN, 20, 20);
        touch(ball, MotionEvent.ACTION_UP, 20, 20);
        waitForCode(NiuSuperSDKCode.LOGINSUCCESS);
    }

    @Test
    public void dragMovesTheBallAndReleaseSnapsItToTheLeftEdge() {
        startGame();
        AVCallFloatView ball = shownBall();
        int girth = ball.dp2px(15);
        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        touch(ball, MotionEvent.ACTION_MOVE, 60, 300);
        assertEquals(60, ball.getmParams().x);
        assertEquals(300, ball.getmParams().y);
        touch(ball, MotionEvent.ACTION_UP, 60, 300);
        assertTrue(ball.animating);
        waitFor("snap", () -> !ball.animating);
        // the last frame stops just short of the edge
        assertTrue("x " + ball.getmParams().x, Math.abs(ball.getmParams().x - girth) <= 2);
        assertEquals(300, ball.getmParams().y);
    }
}
