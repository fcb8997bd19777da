// Part of the ML Kit stand-in (barcode scanning): finds the codes in an InputImage with zxing core; the Task answers on the main thread.
package com.google.mlkit.vision.barcode;

import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeScanner implements Closeable {
    private boolean closed;

    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This scanner is already closed"));
        }
        try {
            // Decoding runs synchronously on the calling thread, and the returned Task is already
            // complete, unlike ML Kit, whose process decodes in the background.
            return Tasks.forResult(scan(image));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public void close() {
        closed = true;
    }

    private static List<Barcode> scan(InputImage image) {
        LuminanceSource source = image.getLuminanceSource();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        Result[] results;
        try {
            results = new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return Collections.emptyList();
        }
        List<Barcode> barcodes = new ArrayList<>();
        for (Result result : results) {
            // Only the text and box are kept; ML Kit's Barcode also gives the format, value type
            // and corner points.
            barcodes.add(new Barcode(result.getText(), box(result.getResultPoints(), image, source)));
        }
        return barcodes;
    }

    /** The box around the result points, in the upright image's pixels. */
    private static Rect box(ResultPoint[] points, InputImage image, LuminanceSource source) {
        if (points == null || points.length == 0) {
            return null;
        }
        int scale = image.getScale();
        int width = source.getWidth() * scale;
        int height = source.getHeight() * scale;
        Rect rect = null;
        for (ResultPoint point : points) {
            if (point == null) {
                continue;
            }
            int x = Math.round(point.getX() * scale);
            int y = Math.round(point.getY() * scale);
            int ux;
            int uy;
            switch (image.getRotationDegrees()) {
                case 90:
                    ux = height - y;
                    uy = x;
                    break;
                case 180:
                    ux = width - x;
                    uy = height - y;
                    break;
                case 270:
                    ux = y;
                    uy = width - x;
                    break;
                default:
                    ux = x;
                    uy = y;
                    break;
            }
            if (rect == null) {
                rect = new Rect(ux, uy, ux, uy);
            } else {
                rect.union(ux, uy);
            }
        }
        return rect;
    }
}
