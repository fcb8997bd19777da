/*
 * Callback pair where setParam fills request parameters for a what id and onResponse receives the
 * reply or null.
 */
package com.jalvavik.youcan.utils.connect;

public interface ConnectListener {

    ConnectList setParam(ConnectList cl, int what);

    void onResponse(String res, int what);

}
