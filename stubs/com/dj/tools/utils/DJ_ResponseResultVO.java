/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the DJ server's answer; code 0 is success.
 */
package com.dj.tools.utils;

public class DJ_ResponseResultVO {
    public String transType;
    public int code;
    public String msg;
    public String notice;
    public String userId;
    public String token;
    public String orderId;
    /** channel data, as JSON text */
    public String ext;
}
