/*
 * Caches a SysInfoJson parsed from a JSON string kept in preferences. getSysInfo reads and parses
 * it once, and saveSysInfo writes the string and replaces the cache.
 */
package com.jalvavik.youcan.utils.tools;

import com.jalvavik.youcan.start.SysInfoJson;

/**
 * 工具
 */
public class SysInfoTool {

    private static final String SYS_INFO_SAVE_PATH = "sys_info_save_path";//系统信息的保存路径

    private static SysInfoJson sysInfo;

    /**
     * 获取系统信息
     *
     * @return SysInfoJson类型
     */
    public static SysInfoJson getSysInfo() {
        // If parsing gave null, the cache stays null and every call reads and parses again.
        if (null != sysInfo) return sysInfo;
        String json = ShareTool.getText(SYS_INFO_SAVE_PATH);
        sysInfo = SysInfoJson.getJsonObject(json);
        return sysInfo;
    }

    /**
     * 保存系统信息
     *
     * @param infoJson String类型
     */
    public static void saveSysInfo(String infoJson) {
        ShareTool.saveText(SYS_INFO_SAVE_PATH, infoJson);
        // Parsed from the argument, not re-read from storage.
        sysInfo = SysInfoJson.getJsonObject(infoJson);
    }

}
