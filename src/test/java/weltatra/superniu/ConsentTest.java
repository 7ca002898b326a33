/*
 * Checks the privacy consent dialog shown after init and onCreate. It appears exactly one second
 * later. Agree works only with the tick set, and the tick toggles only once both documents have
 * been read. The links open web pages. Declining reports false and closes the dialog. Consent
 * given earlier means no dialog at all. The helper builds a plain activity and returns the dialog
 * once it is due.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.dialog.PolicyDialog;
import app.dialog.WebDialog;
import c.a.a.a.ui.UserAgreementManager;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class ConsentTest extends SdkTest {

    private PolicyDialog initAndWaitForDialog() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The listener comes from the base test and records result codes, which waitForCode reads.
        WeltatraSuper.getInstance().init(game, 7108, "", NiuSuperSDKCode.SCREEN_ORIENTATION_LANDSCAPE, listener);
        WeltatraSuper.getInstance().onCreate(game, null);
        // onCreate sends the update check; its answer shows the float ball, whose frames move the
        // clock, so it is let in at the start of the wait rather than at a moment that varies
        waitForOpenCalls();
        // No dialog at 999 ms but one at 1000 ms pins the delay to exactly one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PolicyDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return (PolicyDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeingWithTheTickInitsTheSdk() {
        PolicyDialog dialog = initAndWaitForDialog();
        assertTrue(dialog.isShowing());

        dialog.agreeButton.performClick();
        // Without the tick, agree only shows this toast and the dialog stays open.
        assertEquals("请勾选我已阅读并同意《隐私政策》与《用户协议》选择框", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.checkLayout.performClick();
        dialog.agreeButton.performClick();
        // With the tick set, agree closes the dialog, and init completion follows asynchronously.
        assertFalse(dialog.isShowing());
        waitForCode(NiuSuperSDKCode.INITCOMPLETE);
        // After agreeing, the manager no longer asks for agreement, which is the state the last
        // test relies on.
        assertTrue(UserAgreementManager.getInstance().noAgreementNeeded());
    }

    @Test
    public void policyLinksOpenTheirPages() {
        PolicyDialog dialog = initAndWaitForDialog();
        dialog.privacyText.performClick();
        WebDialog page = (WebDialog) ShadowDialog.getLatestDialog();
        // The URL is the assertion message, so a failure shows the address that was opened.
        assertTrue(page.url, page.url.startsWith("http://127.0.0.1:18757/page/sdk_privary_policy.php?name="));
        dialog.agreementText.performClick();
        assertEquals("用户协议", ((WebDialog) ShadowDialog.getLatestDialog()).titleText.getText().toString());
    }

    @Test
    public void theTickTogglesAndNeedsBothDocumentsRead() {
        PolicyDialog dialog = initAndWaitForDialog();
        // The tick starts hidden and each tap flips its visibility while both read flags are still
        // set.
        assertEquals(View.GONE, dialog.checkImage.getVisibility());
        dialog.checkLayout.performClick();
        assertEquals(View.VISIBLE, dialog.checkImage.getVisibility());
        dialog.checkLayout.performClick();
        assertEquals(View.GONE, dialog.checkImage.getVisibility());

        // Clearing both read flags means the tap checks the privacy policy first, then the user
        // agreement, and in either case leaves the tick hidden.
        dialog.privacyAgreed = false;
        dialog.userAgreed = false;
        dialog.checkLayout.performClick();
        assertEquals("请阅读隐私政策", ShadowToast.getTextOfLatestToast());
        dialog.privacyAgreed = true;
        dialog.checkLayout.performClick();
        assertEquals("请阅读用户协议", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.checkImage.getVisibility());
    }

    @Test
    public void declineIsReportedBeforeTheDialogCloses() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> results = new ArrayList<>();
        // Built directly with empty strings, apart from init, to test the callback alone; it
        // records each agree value it receives.
        PolicyDialog dialog = new PolicyDialog(game, "", "", agree -> results.add(agree));
        dialog.show();
        dialog.exitButton.performClick();
        // Exit delivers exactly one false and nothing else.
        assertEquals(List.of(false), results);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementGivenBeforeShowsNoDialog() {
        // startGame is expected to leave consent already given, so no policy dialog may be the
        // newest.
        startGame();
        assertFalse(ShadowDialog.getLatestDialog() instanceof PolicyDialog);
    }
}
