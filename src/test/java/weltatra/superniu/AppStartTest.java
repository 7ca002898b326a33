/*
 * Drives the demo from its launcher activity. A launch intent with a pull-up URI opens a splash
 * screen that hands over to the demo game activity. The first test walks the consent dialog
 * through to the init message. The second gives consent up front and presses each demo button in
 * turn. It checks the info text, the role data held by the channel SDK, toasts, dialogs and that
 * exit finishes the activity. waitFor and confirm drain the main looper so asynchronous results
 * are seen.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;

import com.dj.game.handle.JiuYou_InitActivity;
import com.vallaren.rhsdk.demo.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dialog.PolicyDialog;
import cn.uc.gamesdk.UCGameSdk;
import weltatra.superniu.android.sdk.open.WeltatraSuper;
import weltatra.superniu.android.sdk.util.crashLog.CrashLogger;

public class AppStartTest extends SdkTest {

    private MainAct startDemo() {
        // The pull-up URI is kept by the launcher as pullupInfo, which the next assertion checks.
        Intent launch = new Intent(Intent.ACTION_MAIN, Uri.parse("ucgame://pullup?from=center"));
        JiuYou_InitActivity launcher = Robolectric.buildActivity(JiuYou_InitActivity.class, launch).setup().get();
        assertEquals("ucgame://pullup?from=center", JiuYou_InitActivity.pullupInfo);
        // After 1400 ms nothing may have started, and by 1500 ms the game activity must have
        // started, so the splash delay lies between those two times.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainAct.class.getName(), game.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // The demo is built from the intent the launcher sent, so whatever that intent carries
        // reaches it.
        return Robolectric.buildActivity(MainAct.class, game).setup().get();
    }

    /**
     * Presses the positive button of the newest AlertDialog, then drains the main looper so work
     * posted by the click runs before the next assertion.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherShowsTheSplashThenTheDemoGameWithItsButtons() {
        // The crash logger is already the default handler before the launcher is built.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogger);
        MainAct demo = startDemo();
        assertEquals("登录", demo.loginButton.getText().toString());
        assertEquals("支付", demo.payButton.getText().toString());
        assertEquals("退出", demo.exitButton.getText().toString());

        // The consent dialog is due after one second; the tick must be set before agree, or agree
        // only shows a toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PolicyDialog consent = (PolicyDialog) ShadowDialog.getLatestDialog();
        consent.checkLayout.performClick();
        consent.agreeButton.performClick();
        // The init message is expected to end with the same code the second test waits for.
        waitFor("init shown", () -> demo.infoTextView.getText().toString().endsWith("code:66173005"));
    }

    @Test
    public void demoButtonsRunTheirSdkCalls() {
        // Consent is given before launch so no policy dialog interrupts the button flow.
        WeltatraSuper.getInstance().onUserAgree(true);
        MainAct demo = startDemo();
        waitFor("init", () -> demo.infoTextView.getText().toString().endsWith("code:66173005"));

        demo.loginButton.performClick();
        waitFor("login shown", () -> demo.infoTextView.getText().toString().contains("UserNickname:player"));
        // the demo posts its role at login
        waitFor("role dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        // Confirming the role dialog is what stores the role; only then does roleData carry roleId
        // 123456.
        confirm();
        assertEquals("123456", UCGameSdk.defaultSdk().roleData.get("roleId"));

        // The role button opens its own confirm dialog, and the stored roleName changes only after
        // it is confirmed.
        demo.rolePostUpButton.performClick();
        confirm();
        assertEquals("名字我想了很久！！！", UCGameSdk.defaultSdk().roleData.get("roleName"));

        demo.verifyIdButton.performClick();
        // The real-name check answers at once with a toast, so no wait is needed.
        assertEquals("未实名认证", ShadowToast.getTextOfLatestToast());

        demo.verifyTokenButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        demo.payButton.performClick();
        confirm();
        // Pay does not finish synchronously, so the test waits for the toast built from the pay
        // callback.
        waitFor("pay result", () -> ShadowToast.showedToast("null code:66173013"));

        demo.logoutButton.performClick();
        waitFor("logout shown", () -> demo.infoTextView.getText().toString().endsWith("code:66173001"));

        demo.exitButton.performClick();
        // Exit finishes the demo activity later, through the channel, hence the wait.
        waitFor("exit", demo::isFinishing);
    }
}
