/*
 * Holds the app's custom permission name as a string constant.
 */
package com.jalvavik.youcan;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.jalvavik.youcan.permission.JPUSH_MESSAGE";
    }
}
