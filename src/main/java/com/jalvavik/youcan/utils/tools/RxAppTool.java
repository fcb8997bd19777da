/*
 * Hands a package file to the system installer through a FileProvider content uri, and picks how
 * to launch it from the kind of context it is given.
 */
package com.jalvavik.youcan.utils.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class RxAppTool {

    /**
     * Opens the system installer for the package file; from an activity the result comes back
     * with requestCode. The file is shared through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public static void installApp(Context context, String filePath, int requestCode) {
        File file = new File(filePath);
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths the
        // provider is set up to share.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Without this grant the installer could not read the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // A context that is not an activity needs a new task to start an activity, and
            // requestCode is unused here because startActivity returns no result.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
