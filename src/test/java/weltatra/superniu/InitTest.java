/*
 * Checks what init does against the local server. It sends the device report and the voucher
 * check, then exactly one update check, after which the float ball shows. INITCOMPLETE waits for
 * both the channel and the agreement-gated listener. A forced update that has an address shows an
 * update dialog and keeps the ball hidden. An empty address goes on to the game. A notice page
 * shows, and closing it reports GOBACKGAME.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import weltatra.superniu.android.sdk.floatpermission.FloatWindowManager;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.WeltatraSuper;
import weltatra.superniu.android.sdk.util.dialog.NoticeDialog;

public class InitTest extends SdkTest {

    @Test
    public void initReportsTheDeviceAndFinishesWithTheFloatBall() {
        startGame();
        waitFor("device report and voucher check",
                () -> !server.requests("/sdk/device").isEmpty() && !server.requests("/sdkr/voucher").isEmpty());
        waitFor("update check", () -> !FloatWindowManager.getInstance().hidden);
        // Exactly one update check must be sent, not one per step.
        assertEquals(1, server.requests("/sdk/check_update").size());
    }

    @Test
    public void initCompletesOnlyOnceTheChannelAndTheListenerAreBothIn() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WeltatraSuper.getInstance().onUserAgree(true);
        WeltatraSuper.getInstance().init(game, 7108, "", NiuSuperSDKCode.SCREEN_ORIENTATION_LANDSCAPE, listener);
        WeltatraSuper.getInstance().onCreate(game, null);
        // the channel is in at once; the listener only after the agreement check, 1 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(codes.contains(NiuSuperSDKCode.INITCOMPLETE));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(NiuSuperSDKCode.INITCOMPLETE, (int) codes.get(0));
    }

    @Test
    public void forcedUpdateShowsAnUpdateDialogInsteadOfTheGame() {
        // The server is told to answer the update check with a forced update that has an address.
        server.setForcedUpdate("http://127.0.0.1:18757/page/new.apk", "新版本", "请更新");
        startGame();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The ball stays hidden while the update dialog blocks the game.
        assertTrue(FloatWindowManager.getInstance().hidden);
    }

    @Test
    public void forcedUpdateWithoutAnAddressGoesOnToTheGame() {
        // With an empty address the forced update is skipped and init goes on to show the ball.
        server.setForcedUpdate("", "新版本", "请更新");
        startGame();
        waitFor("float ball", () -> !FloatWindowManager.getInstance().hidden);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void noticeShowsAndClosingItGoesBackToTheGame() {
        server.setNotice("http://127.0.0.1:18757/page/notice.html");
        startGame();
        waitFor("notice", () -> ShadowDialog.getLatestDialog() instanceof NoticeDialog);
        NoticeDialog notice = (NoticeDialog) ShadowDialog.getLatestDialog();
        assertEquals("http://127.0.0.1:18757/page/notice.html", notice.url);
        notice.closeButton.performClick();
        assertFalse(notice.isShowing());
        // Closing the notice reports GOBACKGAME to the listener.
        assertTrue(codes.contains(NiuSuperSDKCode.GOBACKGAME));
    }
}
