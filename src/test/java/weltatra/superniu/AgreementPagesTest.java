/*
 * Checks that the user agreement and privacy policy calls open web dialogs on the local server's
 * pages with the app's query appended. Also checks how buildUrl decides which addresses receive
 * that query.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.dialog.WebDialog;
import app.sdk.JsonCodec;
import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.ui.UserAgreementManager;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class AgreementPagesTest extends SdkTest {

    /**
     * The query the tests expect buildUrl to append to policy pages: name, app id and channel.
     */
    private static final String PARAMS = "name=NiuSuper Demo&app_id=7108&c=jiuyou";

    @Test
    public void agreementPagesOpenInAWebDialog() {
        startGame();
        WeltatraSuper.getInstance().showUserAgree();
        waitFor("agreement page", () -> ShadowDialog.getLatestDialog() instanceof WebDialog);
        WebDialog page = (WebDialog) ShadowDialog.getLatestDialog();
        assertEquals("用户协议", page.titleText.getText().toString());
        assertEquals("http://127.0.0.1:18757/page/agreement.html?" + PARAMS, page.url);

        WeltatraSuper.getInstance().showPrivatePolicy();
        // The wait compares against the first dialog instead of checking the type, because the
        // first page is also a WebDialog.
        waitFor("policy page", () -> ShadowDialog.getLatestDialog() != page);
        assertEquals("http://127.0.0.1:18757/page/sdk_privary_policy.php?" + PARAMS, ((WebDialog) ShadowDialog.getLatestDialog()).url);
        assertEquals("http://127.0.0.1:18757/page/third_sdk.php?" + PARAMS, WeltatraSuper.getInstance().getThirdSdkUrl());
    }

    @Test
    public void buildUrlAddsParametersToPolicyPagesOnly() {
        startGame();
        UserAgreementManager manager = UserAgreementManager.getInstance();
        // Worked cases: an empty address stays empty, and a page not in the policy set is returned
        // unchanged.
        assertEquals("", manager.buildUrl(""));
        assertEquals("http://h/other.html", manager.buildUrl("http://h/other.html"));
        // An address that already has a query gets "&" and the parameters added to its end.
        assertEquals("http://h/article.php?id=3&" + PARAMS, manager.buildUrl("http://h/article.php?id=3"));
        // An existing empty "name=" is filled in rather than duplicated.
        assertEquals("http://h/agreement.html?name=NiuSuper Demo&app_id=7108&c=jiuyou",
                manager.buildUrl("http://h/agreement.html?name="));
        // addresses without http come encoded
        assertEquals("http://h/third_sdk.php?" + PARAMS, manager.buildUrl(JsonCodec.encodeDefault("http://h/third_sdk.php")));
        // After the channel changes, the expected URL no longer carries the c parameter.
        ConfigManager.getInstance().setChannel("honor");
        assertEquals("http://h/agreement.html?name=NiuSuper Demo&app_id=7108", manager.buildUrl("http://h/agreement.html"));
    }
}
