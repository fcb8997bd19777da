/*
 * File-system helpers that delete a folder tree or copy one; copyDir walks the tree recursively,
 * calling itself for subfolders and copyFile for plain files.
 */
package com.jalvavik.youcan.utils.tools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RxFileTool {

    /**
     * Deletes the folder at path with everything in it; true when nothing is left there.
     */
    public static boolean delAllFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            FileTool.deleteFile(file);
        }
        // Success is judged by checking the path afterwards, so a partial deletion by
        // FileTool.deleteFile comes back as false.
        return !file.exists();
    }

    /**
     * Copies everything in the folder from into the folder to, replacing files of the same name.
     */
    public static boolean copyDir(String from, String to) {
        File source = new File(from);
        File[] children = source.listFiles();
        // listFiles is null when from is not a directory or cannot be read; an empty source still
        // creates the target and returns true.
        if (children == null) {
            return false;
        }
        File target = new File(to);
        if (!target.exists() && !target.mkdirs()) {
            return false;
        }
        for (File child : children) {
            File dest = new File(target, child.getName());
            if (child.isDirectory()) {
                if (!copyDir(child.getPath(), dest.getPath())) {
                    // The first failure stops the walk and leaves whatever was already copied in
                    // place.
                    return false;
                }
            } else if (!copyFile(child, dest)) {
                return false;
            }
        }
        return true;
    }

    private static boolean copyFile(File from, File to) {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            // Copies in 8 KB blocks; try-with-resources closes both streams, and any IOException
            // turns into false.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
