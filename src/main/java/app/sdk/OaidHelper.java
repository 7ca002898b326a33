/*
 * Reads the OAID through the oaid library's DeviceIdentifier. It hands the value to the listener
 * on the calling thread, and only when the value is not empty.
 */
package app.sdk;

import android.content.Context;

import com.github.gzuliyujiang.oaid.DeviceIdentifier;

/**
 * 获取 OAID（移动安全联盟匿名设备标识），取到时回调
 */
public class OaidHelper {

    public interface OaidListener {
        void OnIdsAvalid(String oaid);
    }

    public OaidListener listener;

    public OaidHelper(OaidListener listener) {
        this.listener = listener;
    }

    /**
     * 设备不支持时没有 OAID，也不回调
     */
    public void fetchOaid(Context context) {
        String oaid = DeviceIdentifier.getOAID(context);
        if (CommonUtil.isNotEmpty(oaid)) {
            listener.OnIdsAvalid(oaid);
        }
    }
}
