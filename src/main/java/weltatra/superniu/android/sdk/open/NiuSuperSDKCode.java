/*
 * Constants shared between the SDK and the game: int result codes for callbacks, screen
 * orientation values, string keys, and the upload-type numbers grouped in UPLAODDATA. The
 * orientation values equal Android's ActivityInfo constants of the same names. All are
 * compile-time constants, so calling code has the values inlined and must be rebuilt if one
 * changes.
 */
package weltatra.superniu.android.sdk.open;

/**
 * SDK回调给游戏的错误码
 */
public class NiuSuperSDKCode {
    /**
     * 登陆成功
     */
    public static final int LOGINSUCCESS = 66173000;
    /**
     * 登陆失败
     */
    public static final int LOGINFAILED = 66173009;

    /**
     * 注销成功
     */
    public static final int LOGOUTSUCCESS = 66173001;

    /**
     * 注销失败
     */
    public static final int LOGOUTFAILED = 66173004;

    /**
     * 切换账号成功
     */
    public static final int SWITCHACCOUNTSUCCESS = 66173002;

    /**
     * 切换账号失败
     */
    public static final int SWITCHACCOUNTFAILED = 66173014;

    /**
     * 初始化成功
     */
    public static final int INITCOMPLETE = 66173005;

    /**
     * 初始化失败
     */
    public static final int INITFAILED = 66173006;

    /**
     * 支付成功
     */
    public static final int PAYSUCCESS = 66173003;

    /**
     * 支付失败
     */
    public static final int PAYFAILED = 66173013;

    /**
     * 错误
     */
    public static final int ERROR = 66173008;
    /**
     * 退出应用成功
     */
    public static final int EXITAPPSUCCESS = 66173010;
    /**
     * 退出应用失败
     */
    public static final int EXITAPPFAILED = 66173011;

    /**
     * 游戏横屏
     */
    public static final int SCREEN_ORIENTATION_LANDSCAPE = 0;

    /**
     * 游戏竖屏
     */
    public static final int SCREEN_ORIENTATION_PORTRAIT = 1;

    /**
     * 游戏横屏(可以跟随手机方向自动角度旋转)
     */
    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = 6;

    /**
     * 游戏竖屏(可以跟随手机方向自动角度旋转)
     */
    public static final int SCREEN_ORIENTATION_SENSOR_PORTRAIT = 7;

    /**
     * The fifteen result codes, this one included, are pairwise distinct and do not collide with
     * the orientation values, so a plain switch can tell any of them apart.
     */
    public static final int UPDATEVERSION_FORCE_DOWNING = 66173007;


    /**
     * 返回游戏
     */
    public static final int GOBACKGAME = 66173012;

    /**
     * Four distinct key strings; a lookup under any other spelling finds nothing, so callers
     * should refer to these constants rather than repeat the literals.
     */
    public static final String SDKERRORCODE = "supersdkerrorcode";
    public static final String SDKMONEY = "supersdkmoney";
    public static final String SDKMSG = "supersdkmsg";
    public static final String SDKMSGTYPE = "supersdkmsgtype";

    /**
     * Values 1 to 8 line up with the ACTION_1 to ACTION_8 names of NiuSuperActionType and with the
     * uploadType field of NiuSuperUpLoadData, whose default of 1 equals ROLE_LOGIN; that enum's
     * ACTION_9 and ACTION_10 have no counterpart here.
     */
    public static final class UPLAODDATA {
        /**
         * 1.玩家登录
         */
        public static final int ROLE_LOGIN = 1;

        /**
         * 2.注册新角色
         */
        public static final int ROLE_REGISTER = 2;

        /**
         * 3.角色登出
         */
        public static final int ROLE_LOGOUT = 3;

        /**
         * 4.创建角色
         */
        public static final int CREATE_ROLE = 4;

        /**
         * 5.角色升级
         */
        public static final int LEVEL_UP = 5;

        /**
         * 6.进入副本
         */
        public static final int START_INSTANCE = 6;

        /**
         * 7.离开副本
         */
        public static final int FINISH_INSTANCE = 7;

        /**
         * 8.VIP升级
         */
        public static final int VIP_LEVEL_UP = 8;

    }
}
