/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): receives the user that the DJ server returned for a channel login.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_UserInfoVo;

public interface DJ_UserInfoListener {
    void onGotUserInfo(DJ_UserInfoVo userInfo, boolean isLoginEvent);
}
