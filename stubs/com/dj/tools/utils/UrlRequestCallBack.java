/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the stages of a request to the DJ server, each called on the main thread.
 */
package com.dj.tools.utils;

public interface UrlRequestCallBack {
    void urlRequestStart(DJ_CallBackResult result);

    void urlRequestEnd(DJ_CallBackResult result);

    void urlRequestException(DJ_CallBackResult result);
}
