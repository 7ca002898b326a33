/*
 * Stand-in for the DJ channel-aggregation library (com.dj.tools, served by no registry): the answer to appInit.
 */
package com.dj.tools.manager;

public interface DJ_InitCallback {
    void onSuccess(String dingjieid);

    void onFailed(int errCode, String errMessage);
}
