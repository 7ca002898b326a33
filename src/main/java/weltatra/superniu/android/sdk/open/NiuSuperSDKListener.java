package weltatra.superniu.android.sdk.open;

import android.os.Bundle;

/**
 * SDK回调监听，由游戏实现
 */
public interface NiuSuperSDKListener {

    /**
     * @param code     结果码，见 NiuSuperSDKCode
     * @param response 结果数据，消息在 NiuSuperSDKCode.SDKMSG 下
     */
    void finishProcess(int code, Bundle response);
}
