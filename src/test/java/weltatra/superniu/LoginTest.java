/*
 * Checks the game-facing login call through the jiuyou channel: a normal login, a DJ login server
 * that cannot be reached, a call made before init, and a login after the DJ library has reported
 * an error. Results are read from the codes SdkTest collects from the game's listener.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.tools.utils.DJ_Constants;

import org.junit.Test;
import org.robolectric.Robolectric;

import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class LoginTest extends SdkTest {

    @Test
    public void loginThroughTheChannelGivesTheDjUser() {
        loggedInGame();
        NiuSuperUserInfo user = NiuSuperUserInfo.getInstance();
        // Example of a matching id: "1001_[]jiuyou", that is digits, then "_[]", then the channel
        // name.
        assertTrue(user.getUserId(), user.getUserId().matches("\\d+_\\[\\]jiuyou"));
        assertTrue(user.getNickName().startsWith("player"));
        assertEquals("jiuyou", user.getChannel());
        // The token carries DJ_Constants.URL_CHECK_TOKEN after a "[]" separator.
        assertTrue(user.getUserToken().contains("[]" + DJ_Constants.URL_CHECK_TOKEN));
        // The login report is sent after LOGINSUCCESS, so the test waits for it to reach the
        // server.
        waitFor("login report", () -> !server.requests("/sdk/login").isEmpty());
    }

    @Test
    public void serverFailureGivesLoginFailed() {
        Activity game = startGame();
        // nothing listens there
        DJ_Constants.URL_LOGIN = "http://127.0.0.1:1/dj/login";
        // The DJ login request cannot connect, and the game must get LOGINFAILED and stay logged
        // out.
        WeltatraSuper.getInstance().login(game);
        waitForCode(NiuSuperSDKCode.LOGINFAILED);
        assertFalse(WeltatraSuper.getInstance().isLogined());
    }

    @Test
    public void loginBeforeInitIsDropped() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        WeltatraSuper.getInstance().login(game);
        // With a condition that is always true, waitFor runs the looper for one 100 ms round and
        // returns, so any late answer would have arrived.
        waitFor("main looper", () -> true);
        assertTrue(codes.isEmpty());
        // Without init, login sends nothing to the DJ login path.
        assertTrue(server.requests("/dj/login").isEmpty());
    }

    @Test
    public void loginAfterADjServerErrorSucceeds() {
        Activity game = startGame();
        // the DJ library's answer to a server error
        JiuYou_ChannelManager.getInstance().onGotError(1);
        WeltatraSuper.getInstance().login(game);
        waitForCode(NiuSuperSDKCode.LOGINSUCCESS);
    }
}
