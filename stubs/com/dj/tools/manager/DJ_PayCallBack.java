/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the answer to a pay: status 0 paid, 1 failed, 2 cancelled, 3 in progress.
 */
package com.dj.tools.manager;

public interface DJ_PayCallBack {
    void onPayCallback(int status, String msg);
}
