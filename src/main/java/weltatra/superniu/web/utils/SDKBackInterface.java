/*
 * Lists the callbacks a user of the H5 game shell gets for init, login and pay outcomes.
 */
package weltatra.superniu.web.utils;

/**
 * SDK 结果回调，由 H5 游戏壳的使用者实现（BaseSdkAct3.setSdkBackItr）
 */
public interface SDKBackInterface {

    void initCompete();

    void initFailure();

    void loginSuc(String msg);

    void loginFailure(String msg);

    void paySuc(String msg);

    void payFailure(String msg);
}
