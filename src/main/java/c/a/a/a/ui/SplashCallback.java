package c.a.a.a.ui;

/** 单张闪屏图片的显示结果 */
public interface SplashCallback {
    /** 图片已显示 */
    void onShown();

    /** 图片无法显示 */
    void onFailed();
}
