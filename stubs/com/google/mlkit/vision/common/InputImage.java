// Part of the ML Kit stand-in (barcode scanning): an image to scan, held as luminance for zxing core; from a picked file or a camera frame.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.net.Uri;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class InputImage {
    /** Longest side a picked file is scaled down to before scanning. */
    private static final int MAX_SIDE = 2048;

    private final LuminanceSource source;
    private final int scale;
    private final int rotationDegrees;

    private InputImage(LuminanceSource source, int scale, int rotationDegrees) {
        this.source = source;
        this.scale = scale;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return new InputImage(new RGBLuminanceSource(width, height, pixels), sample, 0);
    }

    /** A camera frame (YUV_420_888); plane 0 is copied, so the frame may be closed afterwards. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        // Plane 0 is read as luma whatever the image format; ML Kit also decodes JPEG frames,
        // which this stub does not.
        Image.Plane luma = image.getPlanes()[0];
        ByteBuffer buffer = luma.getBuffer();
        int width = image.getWidth();
        int height = image.getHeight();
        int rowStride = luma.getRowStride();
        // The last row of a plane may stop at the image width: the rest stays 0.
        byte[] data = new byte[rowStride * height];
        buffer.get(data, 0, Math.min(buffer.remaining(), data.length));
        return new InputImage(new PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false),
                1, rotationDegrees);
    }

    public int getWidth() {
        return source.getWidth() * scale;
    }

    public int getHeight() {
        return source.getHeight() * scale;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    /** The stand-in's own hand-over to its scanner: the luminance zxing reads. */
    public LuminanceSource getLuminanceSource() {
        return source;
    }

    /** The stand-in's own hand-over to its scanner: how many image pixels one scanned pixel stands for. */
    public int getScale() {
        return scale;
    }
}
