/*
 * Produces one UUID per install and keeps it both in a static field and in private
 * SharedPreferences, so later constructions and later launches return the same value.
 */
package c.a.a.a.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

// region 设备id (DeviceId)
public class DeviceId {

    public static UUID id;

    /**
     * Double-checked under the class lock, so the lookup runs only while id is still null.
     */
    public DeviceId(Context context) {
        if (id == null) {
            synchronized (DeviceId.class) {
                if (id == null) {
                    SharedPreferences prefs = context.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
                    String str = prefs.getString("device_id", null);
                    // A stored value is reused as it is, so the id stays the same even if the
                    // Android ID changes later.
                    if (str != null) {
                        id = UUID.fromString(str);
                    } else {
                        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                        try {
                            // The Android ID is hashed into a name-based UUID, so the same ID
                            // always gives the same UUID; one fixed excluded ID value gets a
                            // random UUID instead.
                            if (!"9774d56d682e549c".equals(androidId)) {
                                id = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                            } else {
                                id = UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        prefs.edit().putString("device_id", id.toString()).commit();
                    }
                }
            }
        }
    }

    public UUID getId() {
        return id;
    }
}
// endregion
