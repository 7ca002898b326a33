/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the answer to an exit request.
 */
package com.dj.tools.manager;

public interface DJ_ExitCallback {
    /** the channel has shown its own exit screen and the user left */
    void onChannelExit();

    /** the channel has no exit screen: the game shows its own */
    void onGameExit();
}
