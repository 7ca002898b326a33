/*
 * Exercises the floating ball shown after init. A tap while logged in opens the menu activity and
 * detaches the ball. A tap while logged out starts login. A drag moves the ball's layout params to
 * the touch point. Release posts a SnapAnimator that moves the ball to the nearer side edge with a
 * margin of 15 dp. The helpers wait for the ball and feed it raw touch events.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.view.MotionEvent;

import org.junit.Test;

import java.lang.reflect.Field;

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
        // downTime, eventTime and metaState are all 0; only action and position matter to the ball
        // here.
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
        // Down and up at the same point with no move count as a tap.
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

    /** the snap that a release posted to the main looper */
    private static AVCallFloatView.SnapAnimator postedSnap() throws Exception {
        // The snap is posted but has not run yet, so the test walks the main queue's private
        // message list by reflection to read its deltas; at least one must be queued.
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        Message message = (Message) head.get(Looper.getMainLooper().getQueue());
        while (message != null && !(message.getCallback() instanceof AVCallFloatView.SnapAnimator)) {
            message = (Message) next.get(message);
        }
        return (AVCallFloatView.SnapAnimator) message.getCallback();
    }

    @Test
    public void dragMovesTheBallAndReleaseSnapsItToTheNearerEdge() throws Exception {
        startGame();
        AVCallFloatView ball = shownBall();
        // girth is the 15 dp margin kept from the edges, in pixels.
        int girth = ball.dp2px(15);
        int screenWidth = ball.getResources().getDisplayMetrics().widthPixels;
        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        touch(ball, MotionEvent.ACTION_MOVE, 60, 300);
        // With down at 0,0, the params follow the move point directly: x=60, y=300.
        assertEquals(60, ball.getParams().x);
        assertEquals(300, ball.getParams().y);
        touch(ball, MotionEvent.ACTION_UP, 60, 300);
        assertTrue(ball.animating);
        AVCallFloatView.SnapAnimator snap = postedSnap();
        // x=60 is nearer the left edge, so the snap moves it to girth: delta girth-60. y=300 is
        // inside the margins, so deltaY is 0.
        assertEquals(girth - 60, snap.deltaX);
        assertEquals(0, snap.deltaY);
        // The first snap must finish before the second drag, or animating could still be true from
        // it.
        waitFor("left snap", () -> !ball.animating);

        touch(ball, MotionEvent.ACTION_DOWN, 0, 0);
        touch(ball, MotionEvent.ACTION_MOVE, screenWidth - 100, 5);
        touch(ball, MotionEvent.ACTION_UP, screenWidth - 100, 5);
        snap = postedSnap();
        // Near the right edge the target x is screenWidth-width-girth, so delta is that minus
        // screenWidth-100.
        assertEquals(screenWidth - (screenWidth - 100) - ball.getWidth() - girth, snap.deltaX);
        // y=5 is above the top margin, so the ball is pushed down to girth, giving girth-5.
        assertEquals(girth - 5, snap.deltaY);
    }
}
