package weltatra.superniu.android.sdk.open;

/**
 * 实名认证结果监听，由游戏实现
 */
public interface NiuSuperSDKAuthListener {

    /**
     * 已实名
     *
     * @param age 用户年龄
     */
    void onSuccess(int age);

    /**
     * 未实名
     */
    void onFailure(int state, String msg);
}
