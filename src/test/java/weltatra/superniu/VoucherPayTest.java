/*
 * Drives the voucher pay path end to end under Robolectric. A logged-in game with one voucher on
 * the test server calls pay, which must open the voucher page, and that page's WebView posts the
 * pay-page request. Each test then plays the page's script through the JsBridge, or the user
 * through leftView. It checks what follows: the voucher order request, the result screen's title
 * and the last SDK code. The shadow installed by @Config records the posted address instead of
 * loading it, so the tests read the URL from that shadow.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.bridge.JsBridge;
import weltatra.superniu.android.sdk.activity.NiuSuperVoucherActivity;
import weltatra.superniu.android.sdk.activity.NiuSuperVoucherResultActivity;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.WeltatraSuper;
import weltatra.superniu.web.GameWebView;

@Config(shadows = VoucherPayTest.ShadowPostingWebView.class)
public class VoucherPayTest extends SdkTest {

    /** Robolectric's WebView with postUrl kept, as a real one loads it */
    @Implements(WebView.class)
    public static class ShadowPostingWebView extends ShadowWebView {
        /**
         * Null until the page posts; a later post replaces the earlier address.
         */
        String postedUrl;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // The post body is dropped, so the tests can check only the address.
            postedUrl = url;
        }
    }

    /**
     * Leaves the game logged in with a role and the voucher page created, started and resumed; if
     * pay started no screen, the intent is null and the call below throws.
     */
    private NiuSuperVoucherActivity openVoucherPage() {
        server.addVouchers(1);
        Activity game = loggedInGame();
        PayTest.enterRole(game);
        // pay runs only after the config reports voucher pay, because the check on the next
        // started screen expects the voucher page.
        waitFor("voucher available", () -> ConfigManager.getInstance().isVoucherPay());
        WeltatraSuper.getInstance().pay(game, PayTest.order());
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(NiuSuperVoucherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NiuSuperVoucherActivity.class, intent).setup().get();
    }

    @Test
    public void voucherPagePostsThePayRequestAndItsBridgesOrderEndsPaid() {
        NiuSuperVoucherActivity page = openVoucherPage();
        assertTrue(page.getWebView() instanceof GameWebView);
        // The cast holds because @Config put ShadowPostingWebView on every WebView these tests
        // build.
        String posted = ((ShadowPostingWebView) Shadow.extract(page.getWebView())).postedUrl;
        // The timestamp changes per run, so the URL is checked only by its two ends: a prefix up
        // to "timestamp=" and a suffix from "&app_id=7108&goodid=212".
        assertTrue(posted, posted.startsWith("http://127.0.0.1:18757/sdkr/pay_page?v=3&timestamp="));
        assertTrue(posted, posted.endsWith("&app_id=7108&goodid=212"));

        JsBridge bridge = (JsBridge) shadowOf(page.getWebView()).getJavascriptInterface("");
        // Plays the page's script paying for good 212, the goodid in the posted URL.
        bridge.onpay("212");
        waitFor("page closed on the paid order", page::isFinishing);
        // Exactly one voucher order reached the server.
        assertEquals(1, server.requests("/sdkr/voucher_order").size());
        Intent intent = shadowOf(page).getNextStartedActivity();
        NiuSuperVoucherResultActivity result = Robolectric.buildActivity(NiuSuperVoucherResultActivity.class, intent).setup().get();
        assertEquals("支付成功", result.titleView.getText().toString());
        // The last code must be the pay success; an empty codes list would throw here.
        assertEquals(NiuSuperSDKCode.PAYSUCCESS, (int) codes.get(codes.size() - 1));
    }

    @Test
    public void closeWebClosesThePage() {
        NiuSuperVoucherActivity page = openVoucherPage();
        ((JsBridge) shadowOf(page.getWebView()).getJavascriptInterface("")).closeweb();
        waitFor("page closed", page::isFinishing);
        // Closing from the bridge must start no screen, unlike paying or cancelling.
        assertEquals(null, shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void cancelShowsTheResultScreenWithPayFailedThenBackToGame() {
        NiuSuperVoucherActivity page = openVoucherPage();
        // Checked right after the click with no waitFor, so the click itself must start the result
        // screen and report PAYFAILED.
        page.leftView.performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        NiuSuperVoucherResultActivity result = Robolectric.buildActivity(NiuSuperVoucherResultActivity.class, intent).setup().get();
        assertEquals(NiuSuperSDKCode.PAYFAILED, (int) codes.get(codes.size() - 1));
        assertEquals("支付失败", result.titleView.getText().toString());
        // Leaving the result screen reports GOBACKGAME after PAYFAILED and finishes that screen.
        result.gameButton.performClick();
        assertEquals(NiuSuperSDKCode.GOBACKGAME, (int) codes.get(codes.size() - 1));
        assertTrue(result.isFinishing());
    }
}
