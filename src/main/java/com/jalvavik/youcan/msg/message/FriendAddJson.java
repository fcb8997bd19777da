/*
 * Serves only as a namespace for FriendData, which adds nothing to FriendInfo, so a FriendData can
 * be passed anywhere a FriendInfo is expected.
 */
package com.jalvavik.youcan.msg.message;

import com.jalvavik.youcan.msg.entity.FriendInfo;

/**
 * Reply of the legacy friend search; its rows are the same user record as FriendInfo.
 */
public class FriendAddJson {

    public static class FriendData extends FriendInfo {
    }
}
