/*
 * Camera and image-path helpers for choosing an avatar. openCameraImage stores the new photo's uri
 * in the shared static field before it starts the camera, so the host's result handler for code
 * 5001 reads the uri from there. getImageAbsolutePath turns a returned uri into a file path.
 */
package com.jalvavik.youcan.utils.tools;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Taking a photo for the avatar: openCameraImage starts the camera with request code 5001 and
 * keeps the photo's uri in imageUriFromCamera.
 */
public class RxPhotoTool {
    public static final int GET_IMAGE_BY_CAMERA = 5001;

    public static Uri imageUriFromCamera;
    public static Uri cropImageUri;

    public static void openCameraImage(Fragment fragment) {
        Context context = fragment.requireContext();
        // The timestamped name gives each shot its own file in the external cache directory, and
        // the app's FileProvider has to cover that directory.
        File file = new File(context.getExternalCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        imageUriFromCamera = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The result arrives in the fragment's onActivityResult, while the photo itself is in the
        // file behind imageUriFromCamera; the next call overwrites that field.
        fragment.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
    }

    /**
     * The file path behind a file uri or a media store uri, or null when it has none.
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Other uris are queried for the media store DATA column. An IllegalArgumentException from
        // the query or the column lookup yields null, and so does an empty cursor.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return null;
    }
}
