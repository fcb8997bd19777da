/*
 * Reports whether text holds at least one character from U+4E00 to U+9FA5; null gives false.
 */
package com.jalvavik.youcan.utils.tools;

import java.util.regex.Pattern;

public class RxRegTool {
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");

    public static boolean isContainChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }
}
