/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the channel user and the DJ user it maps to.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

public class DJ_UserInfoVo {
    private String userId = "";
    private String token = "";
    private String channelUserId = "";
    private String channelUserName = "";
    private String channelToken = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelUserId() {
        return channelUserId;
    }

    public void setChannelUserId(String channelUserId) {
        this.channelUserId = channelUserId;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    public void setChannelUserName(String channelUserName) {
        this.channelUserName = channelUserName;
    }

    public String getChannelToken() {
        return channelToken;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    /** the DJ server has given a user and a token */
    public boolean isValid() {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token);
    }
}
