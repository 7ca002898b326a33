/*
 * Drives payment the way a game does: log in, submit the role, then pay, with results coming back
 * as codes and messages through SdkTest's listener. UCGameSdk.payNextOrder decides whether the
 * channel pays the next order; without it the order ends in PAYFAILED. One test takes the channel
 * manager's private pay callback by reflection and feeds it statuses straight, and the last one
 * pays after the login progress dialog was cancelled.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.utils.DJ_Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import cn.uc.gamesdk.UCGameSdk;
import weltatra.superniu.android.sdk.open.NiuSuperPayParams;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class PayTest extends SdkTest {

    static NiuSuperPayParams order() {
        NiuSuperPayParams params = new NiuSuperPayParams();
        params.setGameName("demo");
        params.setGoodCode("212");
        params.setPayAmount(600);
        params.setGoodCount(60);
        params.setGoodMultiple(1);
        params.setCurrencyName("元宝");
        params.setOrderDesc("60元宝");
        // System.nanoTime() gives each order a different CP order id, so orders in different tests
        // never share one.
        params.setPayCPOrder("cp" + System.nanoTime());
        return params;
    }

    /**
     * Submits a ROLE_LOGIN upload, so the SDK has a role and server for the order.
     */
    static void enterRole(Activity game) {
        NiuSuperUpLoadData role = new NiuSuperUpLoadData();
        role.setUploadType(NiuSuperSDKCode.UPLAODDATA.ROLE_LOGIN);
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel(3);
        role.setServerID("s1");
        role.setServerName("server 1");
        role.setRoleCTime("1700000000");
        WeltatraSuper.getInstance().submitExtendData(game, role);
    }

    @Test
    public void paidOrderGivesPaySuccess() {
        Activity game = loggedInGame();
        enterRole(game);
        // Marks the next order as paid; the test without this call ends in PAYFAILED.
        UCGameSdk.payNextOrder();
        WeltatraSuper.getInstance().pay(game, order());
        waitForCode(NiuSuperSDKCode.PAYSUCCESS);
        // One order request to the SDK server and one DJ notify for the jiuyou channel, so nothing
        // was sent twice.
        assertEquals(1, server.requests("/sdkr/pay_order").size());
        assertEquals(1, server.requests("/dj/notify/jiuyou").size());
    }

    @Test
    public void unpaidOrderGivesPayFailed() {
        Activity game = loggedInGame();
        enterRole(game);
        WeltatraSuper.getInstance().pay(game, order());
        waitForCode(NiuSuperSDKCode.PAYFAILED);
        assertFalse(codes.contains(NiuSuperSDKCode.PAYSUCCESS));
    }

    @Test
    public void channelPayStatusesMapToGameCodes() throws Exception {
        Activity game = loggedInGame();
        enterRole(game);
        WeltatraSuper.getInstance().pay(game, order());
        // The order fails here, which leaves the channel holding its pay callback for the calls
        // below.
        waitForCode(NiuSuperSDKCode.PAYFAILED);
        // mPayCallBack is private, so reflection is the only way to reach the callback the channel
        // passed on.
        Field callback = JiuYou_ChannelManager.class.getDeclaredField("mPayCallBack");
        callback.setAccessible(true);
        DJ_PayCallBack channelAnswer = (DJ_PayCallBack) callback.get(JiuYou_ChannelManager.getInstance());
        // Cleared so only the codes from the four calls below are counted.
        codes.clear();
        // Status 3 adds no code; 2 gives PAYFAILED with "支付取消", 0 gives PAYSUCCESS with "支付成功",
        // and 9 gives PAYFAILED with "支付失败".
        channelAnswer.onPayCallback(3, "in progress");
        channelAnswer.onPayCallback(2, "");
        channelAnswer.onPayCallback(0, "");
        channelAnswer.onPayCallback(9, "");
        assertEquals(List.of(NiuSuperSDKCode.PAYFAILED, NiuSuperSDKCode.PAYSUCCESS, NiuSuperSDKCode.PAYFAILED), codes);
        // Only the last three messages are compared, since earlier ones came from the first failed
        // order.
        assertEquals(List.of("支付取消", "支付成功", "支付失败"), messages.subList(messages.size() - 3, messages.size()));
    }

    @Test
    public void channelOrderThatCanNotBeSentGivesPayFailed() {
        Activity game = loggedInGame();
        enterRole(game);
        // nothing listens there
        DJ_Constants.URL_PAY = "http://127.0.0.1:1/dj/pay";
        WeltatraSuper.getInstance().pay(game, order());
        waitForCode(NiuSuperSDKCode.PAYFAILED);
        // A failed channel order is reported as a pay failure, never as a login failure.
        assertFalse(codes.contains(NiuSuperSDKCode.LOGINFAILED));
    }

    @Test
    public void payStartsAfterTheLoginProgressWasCancelled() throws Exception {
        Activity game = startGame();
        WeltatraSuper.getInstance().login(game);
        long end = System.currentTimeMillis() + 15000;
        // Runs main-looper tasks one at a time, for at most 15 s, until the login progress dialog
        // is on screen.
        while (!(ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(5);
        }
        // Cancelling the dialog must not stop the login from finishing.
        ShadowDialog.getLatestDialog().cancel();
        waitForCode(NiuSuperSDKCode.LOGINSUCCESS);
        enterRole(game);
        WeltatraSuper.getInstance().pay(game, order());
        // With no payNextOrder the pay ends in PAYFAILED, but the channel order reaching /dj/pay
        // shows that pay really started.
        waitForCode(NiuSuperSDKCode.PAYFAILED);
        waitFor("channel order", () -> !server.requests("/dj/pay").isEmpty());
    }
}
