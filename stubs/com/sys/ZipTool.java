// Working replacement for the 7z helper ZipTool: extracts a .7z file into a folder (through com.hu.p7zip.ZipUtils, commons-compress).
package com.sys;

import android.content.Context;

import com.hu.p7zip.ZipUtils;

public final class ZipTool {
    private ZipTool() {
    }

    /** Extracts the archive at filePath into targetDir, keeping its folders and overwriting; returns 7-Zip's exit code. */
    public static int extract7z(Context context, String filePath, String targetDir) {
        return ZipUtils.executeCommand("7z x '" + filePath + "' '-o" + targetDir + "' -aoa");
    }
}
