/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the answer to a login.
 */
package com.dj.tools.manager;

public interface DJ_LoginCallBack {
    void onLoginSuccess(DJ_User user);

    /** status 2 is a cancel */
    void onLoginFailed(int status, String msg);
}
