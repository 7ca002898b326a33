/*
 * Checks small SDK pieces under Robolectric without logging in: how the splash chain times and
 * skips its steps, that the JSON and URL codecs round-trip, the JSON layout, separate preference
 * stores, device ids that depend on the privacy agreement, and the channel suffix on user ids. The
 * preference, device-id and user-id tests work on shared singletons, so each sets the state it
 * reads before asserting.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.sdk.AppUtil;
import app.sdk.DeviceIds;
import app.sdk.JsonCodec;
import app.sdk.PreferenceStore;
import app.sdk.Rc4Codec;
import app.sdk.UrlCodec;
import app.sdk.channel.core.config.ConfigManager;
import c.a.a.a.net.log.JsonFormatter;
import c.a.a.a.ui.AssetSplash;
import c.a.a.a.ui.DeviceId;
import c.a.a.a.ui.ResourceSplash;
import c.a.a.a.ui.SplashChain;
import c.a.a.a.ui.UserAgreementManager;
import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;
import weltatra.superniu.web.R;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    @Test
    public void splashChainShowsEachStepInTurnAndSkipsOneThatFails() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // context for the views below.
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<View> layers = new ArrayList<>();
        SplashChain chain = new SplashChain();
        for (int i = 0; i < 3; i++) {
            layers.add(new FrameLayout(act));
            // All three layers start GONE, so a layer's visibility shows which step the chain is
            // on.
            layers.get(i).setVisibility(View.GONE);
        }
        chain.addStep(new ResourceSplash(layers.get(0), new ImageView(act), R.drawable.niusuper_alipay_info));
        // No asset has this name, so this step cannot load its image; the test expects it to be
        // passed over with no wait.
        chain.addStep(new AssetSplash(layers.get(1), new ImageView(act), "no_such_splash.png"));
        chain.addStep(new AssetSplash(layers.get(2), new ImageView(act), "dj_splash.png"));
        // A one-element array lets the lambda count how often the chain calls its end callback.
        int[] finished = {0};
        chain.start(act, () -> finished[0]++);

        // start shows the first layer at once, before the looper runs, and leaves the later ones
        // hidden.
        assertEquals(View.VISIBLE, layers.get(0).getVisibility());
        assertEquals(View.GONE, layers.get(2).getVisibility());
        // idleFor moves the main looper's clock on by 1.5 s and runs whatever falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // the first image's time is up; the missing image is skipped at once
        assertEquals(View.GONE, layers.get(0).getVisibility());
        assertEquals(View.GONE, layers.get(1).getVisibility());
        assertEquals(View.VISIBLE, layers.get(2).getVisibility());
        // The last image is still showing, so the end callback has not run yet.
        assertEquals(0, finished[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // After another 1.5 s the last step ends and the callback runs exactly once.
        assertEquals(1, finished[0]);
    }

    @Test
    public void codecsRoundTrip() throws Exception {
        String json = "{\"url\":\"http://127.0.0.1/x?a=1\",\"名\":\"值\"}";
        String encoded = JsonCodec.encodeDefault(json);
        assertTrue(encoded.startsWith("0"));
        // Both sides go through JSONObject, so escaping and spacing cannot make two equal objects
        // compare unequal.
        assertEquals(new JSONObject(json).toString(), JsonCodec.decodeJson("0", 0, encoded).toString());
        // A prefix that does not match gives null, not an exception.
        assertNull(JsonCodec.decodeWithPrefix("1", 0, encoded));

        String text = "user_id=42&nickname=玩家一&token=abc";
        // The text holds multi-byte characters, so the round trip also checks that bytes come back
        // intact.
        String cipher = UrlCodec.encrypt(text);
        assertTrue(cipher.matches("[0-9A-F]+"));
        // The cipher is not just the hex of the plain text.
        assertNotEquals(Rc4Codec.toHex(text), cipher);
        assertEquals(text, UrlCodec.decrypt(cipher));
        // Example: "abcde" gives "badce": "ab" becomes "ba", "cd" becomes "dc", and the odd last
        // "e" stays where it is.
        assertEquals("badce", UrlCodec.shuffle("abcde"));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", UrlCodec.md5Lower("123456"));
    }

    @Test
    public void jsonFormatterIndentsByBracketDepth() {
        // One tab for each open bracket, a line break after "[" or "{" and after each comma, and
        // each closing bracket goes back to its opener's depth.
        assertEquals("{\n\t\"a\":[\n\t\t1,\n\t\t2\n\t]\n}", JsonFormatter.format("{\"a\":[1,2]}"));
    }

    @Test
    public void preferenceStoreKeepsValuesPerName() {
        // The application context goes to AppUtil before any store is opened.
        AppUtil.setContext(RuntimeEnvironment.getApplication());
        PreferenceStore.getInstance().putString("k", "default store");
        // The same key "k" is written to both stores, so reading two different values proves the
        // name keeps them apart.
        PreferenceStore.getNamedInstance("other").putString("k", "other store");
        PreferenceStore.getNamedInstance("other").putBoolean("b", true);
        assertEquals("default store", PreferenceStore.getInstance().getString("k", ""));
        assertEquals("other store", PreferenceStore.getNamedInstance("other").getString("k", ""));
        assertTrue(PreferenceStore.getNamedInstance("other").getBoolean("b", false));
    }

    @Test
    public void deviceIdsNeedTheAgreementAndStayTheSame() {
        AppUtil.setContext(RuntimeEnvironment.getApplication());
        // Robolectric lets the test write ANDROID_ID, which gives a known value to compare
        // against.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        UserAgreementManager.getInstance().setPolicyAccepted(false);
        // Until the policy is accepted the id comes back as an empty string.
        assertEquals("", DeviceIds.getAndroidId());
        UserAgreementManager.getInstance().setPolicyAccepted(true);
        assertEquals("a1b2c3", DeviceIds.getAndroidId());

        // DeviceId.id is static, so it is cleared to make getId work the id out again from
        // ANDROID_ID.
        DeviceId.id = null;
        UUID id = new DeviceId(RuntimeEnvironment.getApplication()).getId();
        // The expected id is the name-based UUID of the ANDROID_ID bytes.
        assertEquals(UUID.nameUUIDFromBytes("a1b2c3".getBytes()), id);
        // Cleared again: building the id a second time must give the same UUID.
        DeviceId.id = null;
        assertEquals(id, new DeviceId(RuntimeEnvironment.getApplication()).getId());
    }

    @Test
    public void userIdCarriesTheChannelOnce() {
        ConfigManager config = ConfigManager.getInstance();
        config.setChannel("abc");
        // An empty user id stays empty and gets no channel suffix.
        config.setUserId("");
        assertEquals("", NiuSuperUserInfo.getInstance().getUserId());
        config.setUserId("123");
        // Example: id "123" with channel "abc" reads back as "123_[]abc".
        assertEquals("123_[]abc", NiuSuperUserInfo.getInstance().getUserId());
        config.setUserId("123_[]xyz");
        // An id that already holds "_[]" gets no second suffix, even when its channel is not the
        // configured one.
        assertEquals("123_[]xyz", NiuSuperUserInfo.getInstance().getUserId());
    }
}
