/*
 * Checks the SDK calls not covered elsewhere: real-name checks, lifecycle forwarding, the
 * heartbeat, and the small state queries. Each test starts from SdkTest's fresh SDK and reads
 * results from listeners, static channel state, Robolectric shadows, or requests recorded by the
 * server.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.sdk.UrlCodec;
import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.ui.UserAgreementManager;
import weltatra.superniu.android.sdk.open.NiuSuperSDKAuthListener;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class SdkCallsTest extends SdkTest {

    /**
     * Callback answers in order: "age N" on success, and the message alone on failure.
     */
    private final List<String> answers = new ArrayList<>();
    private final NiuSuperSDKAuthListener authListener = new NiuSuperSDKAuthListener() {
        @Override
        public void onSuccess(int age) {
            answers.add("age " + age);
        }

        @Override
        public void onFailure(int state, String msg) {
            answers.add(msg);
        }
    };

    @Test
    public void authenticationAnswersFromTheStoredVerification() {
        loggedInGame();
        // The first call comes before any verification is stored, so it fails with "未实名认证".
        WeltatraSuper.getInstance().authentication(authListener);
        // idVerify and userAge are read at the time of the call, so setting them changes the
        // second answer.
        ConfigManager.getInstance().idVerify = true;
        ConfigManager.getInstance().userAge = 20;
        WeltatraSuper.getInstance().authentication(authListener);
        assertEquals(List.of("未实名认证", "age 20"), answers);
    }

    @Test
    public void lifecycleCallsReachTheChannel() {
        Activity game = startGame();
        WeltatraSuper sdk = WeltatraSuper.getInstance();
        // Lifecycle calls in an activity's usual order; none of them up to onRestart may end the
        // process.
        sdk.onStart(game);
        sdk.onResume(game);
        sdk.onNewIntent(new Intent());
        sdk.onActivityResult(1, Activity.RESULT_OK, null);
        sdk.onSaveInstanceState(game, new Bundle());
        sdk.onRestoreInstanceState(game, new Bundle());
        sdk.onPause(game);
        sdk.onStop(game);
        sdk.onRestart(game);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        // the channel ends the process when the game's screen is destroyed
        sdk.onDestroy(game);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // ShadowProcess keeps its kill record across tests, so it is cleared here.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void heartbeatRunsEveryFiveMinutesWhileLoggedIn() {
        loggedInGame();
        WeltatraSuper sdk = WeltatraSuper.getInstance();
        // Posts a message with heartbeatWhat on heartbeatHandler.
        sdk.startFangcengmi();
        assertTrue(sdk.heartbeatHandler.hasMessages(WeltatraSuper.heartbeatWhat));
        // 30 s of looper time lets the first beat run and post the next one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // the first beat went out and the next is due in five minutes
        assertTrue(sdk.heartbeatHandler.hasMessages(WeltatraSuper.heartbeatWhat));
        // With the user cleared, the beat due five minutes later finds no login and posts no
        // further beat.
        ConfigManager.resetUserInfo();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertFalse(sdk.heartbeatHandler.hasMessages(WeltatraSuper.heartbeatWhat));
    }

    @Test
    public void smallCallsAnswerFromTheSdkState() {
        Activity game = startGame();
        WeltatraSuper sdk = WeltatraSuper.getInstance();
        assertFalse(sdk.isLogined());
        assertFalse(sdk.isFromGameCenter(game));
        // The header info is a UrlCodec cipher; decrypted, it is a query string that begins with
        // the app id and both channel names.
        assertTrue(UrlCodec.decrypt(sdk.getNetHeadInfo()).startsWith("app_id=7108&channel=jiuyou&channel2=sjxt&"));

        sdk.isDebug(true);
        assertTrue(ConfigManager.getInstance().isDebug());
        sdk.onUserAgree(false);
        // Refusing the agreement means the agreement is needed again.
        assertFalse(UserAgreementManager.getInstance().noAgreementNeeded());

        // init has already sent one device report, so the count before the call is kept to compare
        // against.
        int reports = server.requests("/sdk/device").size();
        // requestData with init's arguments must send one more device report.
        sdk.requestData(game, 7108, "", NiuSuperSDKCode.SCREEN_ORIENTATION_LANDSCAPE, listener);
        waitFor("device report", () -> server.requests("/sdk/device").size() > reports);
    }
}
