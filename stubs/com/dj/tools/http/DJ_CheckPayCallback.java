/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the state of an order.
 */
package com.dj.tools.http;

public interface DJ_CheckPayCallback {
    void onSuccess(String msg);

    /** code 3002 unpaid, 3003 cancelled, 3008 no such order; other codes for network errors */
    void onFail(int code, String msg);
}
