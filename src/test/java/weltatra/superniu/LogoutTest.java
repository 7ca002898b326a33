/*
 * Checks logout: after a real login it must clear the user, the role and the float ball and report
 * to the server; without a login it only shows a toast and sends no result code.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.sdk.channel.core.config.ConfigManager;
import weltatra.superniu.android.sdk.floatpermission.FloatWindowManager;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class LogoutTest extends SdkTest {

    @Test
    public void logoutClearsTheUserAndTheFloatBall() {
        Activity game = loggedInGame();
        // The float ball appears after login on a later looper pass, so the test waits for it
        // before logging out.
        waitFor("float ball", () -> !FloatWindowManager.getInstance().hidden);
        WeltatraSuper.getInstance().logout(game);
        waitForCode(NiuSuperSDKCode.LOGOUTSUCCESS);
        assertFalse(WeltatraSuper.getInstance().isLogined());
        assertEquals("", NiuSuperUserInfo.getInstance().getUserId());
        // The role id held in ConfigManager is cleared along with the user id.
        assertEquals("", ConfigManager.getInstance().getRoleId());
        assertTrue(FloatWindowManager.getInstance().hidden);
        // The logout report goes out after LOGOUTSUCCESS, so the test waits for it.
        waitFor("logout report", () -> !server.requests("/sdk/logout").isEmpty());
    }

    @Test
    public void logoutWithoutLoginOnlyTellsTheUser() {
        Activity game = startGame();
        WeltatraSuper.getInstance().logout(game);
        // The toast is already shown when logout returns.
        assertEquals("未登录！", ShadowToast.getTextOfLatestToast());
        // One looper round gives a late LOGOUTSUCCESS time to arrive, so the check below means
        // something.
        waitFor("main looper", () -> true);
        assertFalse(codes.contains(NiuSuperSDKCode.LOGOUTSUCCESS));
    }
}
