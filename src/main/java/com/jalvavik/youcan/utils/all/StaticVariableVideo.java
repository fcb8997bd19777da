/*
 * Holds two static string lists, videoList and wordIdList, created empty and changeable by any
 * caller.
 */
package com.jalvavik.youcan.utils.all;

import java.util.ArrayList;
import java.util.List;

public class StaticVariableVideo {
    public static List<String> videoList = new ArrayList<>();
    public static List<String> wordIdList = new ArrayList<>();
}
