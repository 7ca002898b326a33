/*
 * Drives the H5 shell activity against the local game page. startShell gives consent, builds the
 * activity, then attaches a recorder of SDKBackInterface callbacks and sets test mode. Tests call
 * the page's script object through the WebView's shadow. They watch the last loaded URL, because
 * results reach the page as "javascript:" calls and logout reloads the game page. Also covered are
 * a page load error, a missing network and test mode's address prompt.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.dialog.WebDialog;
import cn.uc.gamesdk.UCGameSdk;
import weltatra.superniu.android.sdk.open.WeltatraSuper;
import weltatra.superniu.web.DemoH5GameMainAct;
import weltatra.superniu.web.R;
import weltatra.superniu.web.dialog.TestUrlDialog;
import weltatra.superniu.web.dialog.WebAlertDialog;
import weltatra.superniu.web.js.DemoH5GamJavascriptLocalObj;
import weltatra.superniu.web.utils.SDKBackInterface;

public class H5ShellTest extends SdkTest {

    private static final String GAME_URL = "http://127.0.0.1:18757/page/game.html";

    private final List<String> results = new ArrayList<>();
    /**
     * Each callback adds a short word to results, so tests can check which outcomes arrived and in
     * what order.
     */
    private final SDKBackInterface sdkBack = new SDKBackInterface() {
        public void initCompete() {
            results.add("init");
        }

        public void initFailure() {
            results.add("init failed");
        }

        public void loginSuc(String msg) {
            results.add("login");
        }

        public void loginFailure(String msg) {
            results.add("login failed");
        }

        public void paySuc(String msg) {
            results.add("paid");
        }

        public void payFailure(String msg) {
            results.add("pay failed");
        }
    };

    private DemoH5GameMainAct shell;

    private DemoH5GameMainAct startShell(boolean testMode) {
        // Consent is given before the activity starts so no policy dialog comes first.
        WeltatraSuper.getInstance().onUserAgree(true);
        shell = Robolectric.buildActivity(DemoH5GameMainAct.class).setup().get();
        // The callbacks are set after setup and still receive "init", because init completes later
        // on the looper.
        shell.setSdkBackItr(sdkBack);
        shell.setTestMode(testMode);
        return shell;
    }

    private WebView page() {
        // getWebView returns a wrapper; getView gives the Android WebView that Robolectric
        // shadows.
        return (WebView) shell.getWebView().getView();
    }

    private String lastUrl() {
        return shadowOf(page()).getLastLoadedUrl();
    }

    private DemoH5GamJavascriptLocalObj js() {
        // The shell registers its script object on the page under the name "nngame_obj".
        return (DemoH5GamJavascriptLocalObj) shadowOf(page()).getJavascriptInterface("nngame_obj");
    }

    @Test
    public void gamePageLogsInPaysAndLogsOutThroughItsScriptObject() {
        startShell(false);
        // Starting the shell requests at least one runtime permission.
        assertTrue(shadowOf(shell).getLastRequestedPermission().requestedPermissions.length > 0);
        waitFor("game page", () -> GAME_URL.equals(lastUrl()));
        assertEquals(List.of("init"), results);
        assertFalse(js().getNetHeadInfo().isEmpty());

        js().sdkLogin();
        // The login result is delivered by loading a sdkLoginResult call into the page, with the
        // success flag first.
        waitFor("login result", () -> lastUrl().startsWith("javascript:sdkLoginResult('1','登录成功','"));
        assertTrue(results.contains("login"));

        js().sdkRoleInfo("r7", "hero", "3", "s1", "server 1");
        waitFor("role", () -> UCGameSdk.defaultSdk().roleData != null && "r7".equals(UCGameSdk.defaultSdk().roleData.get("roleId")));

        // In this test setup, pay ends in failure, reported to the page through sdkPayResult and
        // to the callbacks as "pay failed".
        js().sdkPay("212", "cp1", 6, 1, "", "ext", 60, "元宝", "60元宝");
        waitFor("pay result", () -> lastUrl().startsWith("javascript:sdkPayResult('failure','"));
        assertTrue(results.contains("pay failed"));

        js().sdkLogout();
        // Logout reloads the game page, so the last URL returns to GAME_URL and the SDK reports
        // logged out.
        waitFor("page reloaded after logout", () -> GAME_URL.equals(lastUrl()));
        assertFalse(WeltatraSuper.getInstance().isLogined());
    }

    @Test
    public void agreementCallsOpenTheirPages() {
        startShell(false);
        waitFor("game page", () -> GAME_URL.equals(lastUrl()));
        js().showUserAgree();
        waitFor("agreement page", () -> ShadowDialog.getLatestDialog() instanceof WebDialog);
    }

    @Test
    public void pageThatFailsToLoadOffersAReload() {
        startShell(false);
        waitFor("game page", () -> GAME_URL.equals(lastUrl()));
        WebViewClient client = shadowOf(page()).getWebViewClient();
        // A connect error followed by page finished is the sequence that makes the shell show its
        // reload alert.
        client.onReceivedError(page(), WebViewClient.ERROR_CONNECT, "refused", GAME_URL);
        client.onPageFinished(page(), GAME_URL);
        WebAlertDialog alert = (WebAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("游戏加载出错啦,请重试", ((TextView) alert.findViewById(R.id.tvSuperNiuContent)).getText().toString());
        alert.findViewById(R.id.tvSuperNiuSure).performClick();
        assertFalse(alert.isShowing());
        // The sure button both closes the alert and loads GAME_URL again.
        assertEquals(GAME_URL, lastUrl());
    }

    @Test
    public void withoutNetworkTheShellSaysSoAndStartsNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection; the shell then shows its alert during setup
        // and loads nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startShell(false);
        WebAlertDialog alert = (WebAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("当前网络不可用，请确定是否连接可用的网络，并重新启动游戏",
                ((TextView) alert.findViewById(R.id.tvSuperNiuContent)).getText().toString());
    }

    @Test
    public void testModeAsksForTheAddressToLoad() {
        startShell(true);
        waitFor("test address dialog", () -> ShadowDialog.getLatestDialog() instanceof TestUrlDialog);
        TestUrlDialog dialog = (TestUrlDialog) ShadowDialog.getLatestDialog();
        EditText address = dialog.findViewById(R.id.edtTestUrl);
        // The address box starts filled with the default game URL, and confirming loads whatever
        // was typed.
        assertEquals(GAME_URL, address.getText().toString());
        address.setText("http://127.0.0.1:18757/page/test.html");
        dialog.findViewById(R.id.btnSure).performClick();
        assertEquals("http://127.0.0.1:18757/page/test.html", lastUrl());
    }
}
