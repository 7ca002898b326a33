/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the channel's account changes, pushed to the game.
 */
package com.dj.tools.manager;

public interface DJ_UserListener {
    void onSwitchUser(DJ_User user, int status);

    void onLogout(int code, Object msg);
}
