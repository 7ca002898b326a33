/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): receives login errors and users that a channel hands over directly.
 */
package com.dj.tools.manager;

public interface DJ_UserVoListener {
    void onGotError(int errorStatus);

    void onGotAuthorizationCode(DJ_User user);
}
