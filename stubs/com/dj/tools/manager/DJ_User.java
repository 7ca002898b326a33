/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the logged-in user that the game gets.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_Constants;

public class DJ_User {
    private final String userId;
    private final String token;
    private final String channelUserId;
    private final String channelUserName;
    private final String channelToken;

    public DJ_User(String userId, String token, String channelUserId, String channelUserName, String channelToken) {
        this.userId = userId;
        this.token = token;
        this.channelUserId = channelUserId;
        this.channelUserName = channelUserName;
        this.channelToken = channelToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getChannelUserName() {
        return channelUserName;
    }

    /** where the game's server checks the token */
    public String getCheckTokenUrl() {
        return DJ_Constants.URL_CHECK_TOKEN;
    }

    @Override
    public String toString() {
        return "DJ_User{userId=" + userId + ", channelUserId=" + channelUserId + ", channelUserName=" + channelUserName + "}";
    }
}
