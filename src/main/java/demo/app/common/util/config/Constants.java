package demo.app.common.util.config;

import weltatra.superniu.android.sdk.open.NiuSuperSDKCode;

/**
 * 演示游戏的配置
 */
public class Constants {

    /**
     * 游戏屏幕方向（横屏），同时用作 Activity 的 requestedOrientation
     */
    public static final int ORIENTATION = NiuSuperSDKCode.SCREEN_ORIENTATION_LANDSCAPE;
}
