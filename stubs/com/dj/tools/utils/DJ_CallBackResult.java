/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): one HTTP exchange with the DJ server: the address, the parameters, the answer and its parsed form.
 */
package com.dj.tools.utils;

public class DJ_CallBackResult {
    public String url;
    public String param;
    public String backString;
    public Object obj;

    public DJ_CallBackResult(String url, String param) {
        this.url = url;
        this.param = param;
    }
}
