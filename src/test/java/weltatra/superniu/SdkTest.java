/*
 * Base for the SDK tests that run the game-facing API under Robolectric. Before each test it
 * starts a new server and clears every singleton the SDK and the channel libraries keep, so no
 * login, role, listener or receiver carries over; after each test it waits for network calls and
 * channel worker threads to end, then stops the server. Tests move forward with startGame and
 * loggedInGame and wait with waitFor, which runs the main looper, while results arrive through
 * listener into codes and messages in order.
 */
package weltatra.superniu;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.sdk.AppUtil;
import app.sdk.channel.core.config.ApiUrls;
import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.net.RetrofitSingleton;
import c.a.a.a.ui.ChannelManager;
import c.a.a.a.ui.UserAgreementManager;
import cn.uc.gamesdk.UCGameSdk;
import com.dj.game.handle.JiuYou_ChannelManager;
import com.dj.tools.manager.DJ_GameProxy;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.StandInServer;
import weltatra.superniu.android.sdk.floatpermission.FloatWindowManager;
import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;
import weltatra.superniu.android.sdk.open.NiuSuperSDKListener;
import weltatra.superniu.android.sdk.open.WeltatraSuper;
import weltatra.superniu.android.sdk.util.channelhelper.NiuSuperChannelHelper;

/**
 * Runs the SDK as a game does, against the stand-in server: a fresh SDK and server per test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {

    /**
     * Replaced by freshSdk before every test; subclasses look up the requests it got by path.
     */
    protected static StandInServer server;

    /** the codes the game's listener got, in order */
    protected final List<Integer> codes = new ArrayList<>();
    /**
     * Lines up with codes: the same index holds the SDKMSG text of that result.
     */
    protected final List<String> messages = new ArrayList<>();
    protected final NiuSuperSDKListener listener = new NiuSuperSDKListener() {
        @Override
        public void finishProcess(int code, Bundle response) {
            codes.add(code);
            messages.add(response.getString(NiuSuperSDKCode.SDKMSG));
        }
    };

    @Before
    public void freshSdk() throws Exception {
        server = StandInServer.start();
        // a device has an ANDROID_ID; Robolectric's has none until one is set
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c2a9e81d04b67");
        // Each cleared instance makes the next getInstance build a new object from scratch.
        WeltatraSuper.sharedInstance = null;
        NiuSuperChannelHelper.instance = null;
        NiuSuperChannelHelper.sdkListener = null;
        ConfigManager.instance = null;
        ApiUrls.instance = null;
        ChannelManager.instance = null;
        UserAgreementManager.instance = null;
        FloatWindowManager.instance = null;
        AppUtil.toast = null;
        AppUtil.progressDialog = null;
        // These two classes keep instance as a private field, so it is cleared through reflection.
        clearStatic(JiuYou_ChannelManager.class, "instance", null);
        clearStatic(DJ_GameProxy.class, "instance", null);
        // The defaultSdk object itself stays; clearing its receivers list stops listeners from
        // earlier tests from answering.
        Field receivers = UCGameSdk.class.getDeclaredField("receivers");
        receivers.setAccessible(true);
        ((List<?>) receivers.get(UCGameSdk.defaultSdk())).clear();
        UCGameSdk.defaultSdk().roleData = null;
    }

    @After
    public void stopServer() {
        // a call still open would fail when the server stops and answer on the next test's looper
        waitForOpenCalls();
        server.stop();
    }

    /**
     * Waits until the calls that are open have ended and posted their answers, without running
     * the main looper, so that nothing new starts while it waits.
     */
    protected static void waitForOpenCalls() {
        // At most 15 s; once that runs out it returns without failing and stopServer goes ahead.
        long end = System.currentTimeMillis() + 15000;
        while (openCalls() > 0 && System.currentTimeMillis() < end) {
            try {
                // Sleeps instead of idling the looper, so no queued main-thread work can start new
                // calls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop still ends on time or when no calls are
                // left.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** the SDK's OkHttp calls and the stand-ins' worker threads that have not ended */
    private static int openCalls() {
        int open = 0;
        // Null until the SDK has made its first network call, which means no calls are open.
        if (RetrofitSingleton.instance != null) {
            for (Retrofit retrofit : RetrofitSingleton.instance.retrofits.values()) {
                // Each Retrofit is expected to use an OkHttpClient; both running and queued calls
                // count as open.
                Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
                open += dispatcher.runningCallsCount() + dispatcher.queuedCallsCount();
            }
        }
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                // A thread counts once, through the break, as soon as any frame comes from the DJ
                // or UC packages.
                if (frame.getClassName().startsWith("com.dj.tools.") || frame.getClassName().startsWith("cn.uc.gamesdk.")) {
                    open++;
                    break;
                }
            }
        }
        return open;
    }

    /**
     * Sets a static field, private ones included; every caller here passes null.
     */
    private static void clearStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, with the time it needs, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // A 15 s wall-clock budget; each round moves the looper clock on by 100 ms and runs what
        // falls due, then checks the condition.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives network and channel threads time to post their answers to
                // the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    protected void waitForCode(int code) {
        // The failure message lists the codes received so far, for example "code 1 (got [0, 5])".
        waitFor("code " + code + " (got " + codes + ")", () -> codes.contains(code));
    }

    /** A game screen that has called init and onCreate, with the privacy agreement given before. */
    protected Activity startGame() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // The agreement is given before init, as on a device where the player agreed earlier.
        WeltatraSuper.getInstance().onUserAgree(true);
        WeltatraSuper.getInstance().init(game, 7108, "", NiuSuperSDKCode.SCREEN_ORIENTATION_LANDSCAPE, listener);
        WeltatraSuper.getInstance().onCreate(game, null);
        // init finishes on later looper rounds; the game is returned only after INITCOMPLETE.
        waitForCode(NiuSuperSDKCode.INITCOMPLETE);
        return game;
    }

    /** startGame, then a login through the channel */
    protected Activity loggedInGame() {
        Activity game = startGame();
        WeltatraSuper.getInstance().login(game);
        waitForCode(NiuSuperSDKCode.LOGINSUCCESS);
        // The SDK's logged-in flag must agree with the LOGINSUCCESS code.
        assertTrue(WeltatraSuper.getInstance().isLogined());
        return game;
    }
}
