package weltatra.superniu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import weltatra.superniu.android.sdk.open.NiuSuperUserInfo;

public class LoginTest extends SdkTest {

    @Test
    public void loginThroughTheChannelGivesTheDjUser() {
        loggedInGame();
        NiuSuperUserInfo user = NiuSuperUserInfo.getInstance();
        assertTrue(user.getUserId(), user.getUserId().endsWith("_[]jiuyou"));
        assertTrue(user.getNickName().startsWith("player"));
        assertEquals("jiuyou", user.getChannel());
        waitFor("login report", () -> server.requests("/sdk/login").size() > 0);
    }
}
