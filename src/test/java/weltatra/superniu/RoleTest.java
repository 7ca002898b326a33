/*
 * Checks that role uploads reach both the UC channel and the server, and how each upload type maps
 * to the DJ role type id.
 */
package weltatra.superniu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;

import cn.uc.gamesdk.UCGameSdk;
import com.dj.tools.manager.DJ_GameRoleInfo;
import weltatra.superniu.android.sdk.open.NiuSuperUpLoadData;
import weltatra.superniu.android.sdk.open.WeltatraSuper;

public class RoleTest extends SdkTest {

    private static NiuSuperUpLoadData role(int uploadType) {
        NiuSuperUpLoadData role = new NiuSuperUpLoadData();
        role.setUploadType(uploadType);
        // The role id carries the upload type, so type 4 gives "r4" and the channel's data shows
        // which upload it came from.
        role.setRoleId("r" + uploadType);
        role.setRoleName("hero");
        role.setServerID("s1");
        role.setServerName("server 1");
        return role;
    }

    @Test
    public void createdRoleReachesTheChannelAndTheServer() {
        Activity game = loggedInGame();
        WeltatraSuper.getInstance().submitExtendData(game, role(4));
        // Upload type 4 sets DJ_GameRoleInfo.typeId to 1.
        assertEquals(1, DJ_GameRoleInfo.typeId);
        assertEquals("r4", UCGameSdk.defaultSdk().roleData.get("roleId"));
        // The server id reaches the UC channel as its zoneId.
        assertEquals("s1", UCGameSdk.defaultSdk().roleData.get("zoneId"));
        waitFor("role report", () -> !server.requests("/sdk/role").isEmpty());
    }

    @Test
    public void uploadTypesMapToTheChannelsTypeIds() {
        Activity game = loggedInGame();
        // Each pair is {upload type, DJ type id}; both 1 and 8 map to 0. typeId is static and
        // overwritten by each upload, so it is read straight after each one.
        int[][] typeToId = {{4, 1}, {1, 0}, {5, 2}, {3, 3}, {8, 0}};
        for (int[] pair : typeToId) {
            WeltatraSuper.getInstance().submitExtendData(game, role(pair[0]));
            assertEquals("upload type " + pair[0], pair[1], DJ_GameRoleInfo.typeId);
        }
    }
}
