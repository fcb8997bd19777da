/*
 * Helpers for the version check. One reads the installed version name; the other decides whether a
 * server version is newer by comparing its dotted parts as numbers.
 */
package com.jalvavik.youcan.checkversion;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /**
     * The installed version name, or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Whether the server's version (dotted numbers, for example 2.1.10) is newer than the current
     * one.
     */
    public static boolean shouldUpdate(String currentVersion, String serverVersion) {
        // A missing or empty server version never asks for an update.
        if (serverVersion == null || serverVersion.isEmpty()) {
            return false;
        }
        // A null current version becomes an empty array, so any server version with a non-zero
        // part counts as newer.
        String[] current = currentVersion == null ? new String[0] : currentVersion.split("\\.");
        String[] server = serverVersion.split("\\.");
        // Parts are compared left to right as numbers, and a missing part counts as 0. For 2.1.10
        // against 2.1.9 the loop stops at 10 > 9 and returns true. For 2.1 against 2.1.0 it finds
        // no difference and returns false.
        for (int i = 0; i < Math.max(current.length, server.length); i++) {
            int c = i < current.length ? toInt(current[i]) : 0;
            int s = i < server.length ? toInt(server[i]) : 0;
            if (s != c) {
                return s > c;
            }
        }
        return false;
    }

    /**
     * A part that is not a whole number, such as 3-beta, counts as 0. Surrounding spaces are
     * trimmed first.
     */
    private static int toInt(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
