// Stand-in for uCrop (image-crop screen): no crop screen here; start() copies the source image to the destination and answers REQUEST_CROP with it as the "cropped" result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    private static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    private static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /**
     * The aspect ratio, the maximum size and the options are ignored, so the copy keeps the source
     * image's size, while uCrop crops and scales to them.
     */
    public UCrop withAspectRatio(float x, float y) {
        return this;
    }

    public UCrop withMaxResultSize(int width, int height) {
        return this;
    }

    public UCrop withOptions(Options options) {
        return this;
    }

    /** Copies the source image to the destination, then answers the fragment on the main thread. */
    public void start(Context context, final Fragment fragment) {
        final Intent result = new Intent();
        int code;
        try {
            copy(context, source, destination);
            result.putExtra(EXTRA_OUTPUT_URI, destination);
            code = Activity.RESULT_OK;
        } catch (IOException | RuntimeException e) {
            result.putExtra(EXTRA_ERROR, e);
            code = RESULT_ERROR;
        }
        final int resultCode = code;
        // The result goes straight to the fragment's onActivityResult, with no activity started,
        // while uCrop starts its crop activity for REQUEST_CROP.
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(REQUEST_CROP, resultCode, result));
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static Throwable getError(Intent intent) {
        return (Throwable) intent.getSerializableExtra(EXTRA_ERROR);
    }

    private static void copy(Context context, Uri from, Uri to) throws IOException {
        if (from == null || to == null || to.getPath() == null) {
            throw new IOException("no image to crop");
        }
        try (InputStream in = context.getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(new File(to.getPath()))) {
            if (in == null) {
                throw new IOException("cannot open " + from);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
    }

    /** Crop screen settings; the stand-in has no crop screen, so they are only accepted. */
    public static class Options {
        public void setAllowedGestures(int tabScale, int tabRotate, int tabAspectRatio) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setMaxScaleMultiplier(float multiplier) {
        }

        public void setImageToCropBoundsAnimDuration(int duration) {
        }
    }
}
