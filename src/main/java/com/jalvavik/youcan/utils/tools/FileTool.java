/*
 * Locates the app's folders on external storage and checks or deletes their contents.
 * getBaseSDCardPath finds or creates the root, and getBaseSaveFile makes named folders under it
 * that the other methods build on. Book checks test only whether a folder named by the id exists,
 * and the delete methods remove folders depth-first.
 */
package com.jalvavik.youcan.utils.tools;

import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage, under "youcan": "books" (downloaded books, one folder per
 * book id), "book" (files the older screens read), "audio", "download", "log".
 */
public class FileTool {

    /**
     * The app's root folder, or null when external storage is not mounted or the folder cannot be
     * made.
     */
    public static File getBaseSDCardPath() {
        // Checked first, so no folder is made on storage that is not mounted.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File root = new File(Environment.getExternalStorageDirectory(), "youcan");
        // exists is tested first because mkdirs also returns false for a folder that already
        // exists.
        if (!root.exists() && !root.mkdirs()) {
            return null;
        }
        return root;
    }

    /**
     * The named folder under the app's root, made if missing.
     */
    public static File getBaseSaveFile(String name) {
        File file = new File(getBaseSDCardPath(), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getBaseSavePath(String name) {
        return getBaseSaveFile(name).getAbsolutePath();
    }

    /**
     * Whether the word book has been downloaded and unpacked into "books" (where Repository reads it).
     */
    public static boolean isDownload(long bookId) {
        // Only a folder named by the id is looked for; its contents are not examined.
        return new File(getBaseSaveFile("books"), String.valueOf(bookId)).exists();
    }

    /**
     * Whether the textbook has been downloaded and unpacked into "books".
     */
    public static boolean hasBook(long textbookId) {
        // The same test as isDownload, so word-book and textbook ids share the books folder and
        // its names.
        return new File(getBaseSaveFile("books"), String.valueOf(textbookId)).exists();
    }

    public static boolean isExist(String path) {
        return new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        // Children are removed first because File.delete does not remove a folder that still has
        // entries.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null on an I/O error, and the loop is then skipped.
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /**
     * Empties the download folder (book archives and app packages already unpacked or installed).
     */
    public static void clearCatch() {
        // Only the contents are removed; the download folder itself stays for later downloads.
        File[] children = getBaseSaveFile("download").listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
    }
}
