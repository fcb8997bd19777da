// Part of the ML Kit stand-in (barcode scanning): one code found by zxing core, its text and where it lies in the upright image.
package com.google.mlkit.vision.barcode.common;

import android.graphics.Rect;

public class Barcode {
    private final String rawValue;
    private final Rect boundingBox;

    public Barcode(String rawValue, Rect boundingBox) {
        this.rawValue = rawValue;
        this.boundingBox = boundingBox;
    }

    public String getRawValue() {
        return rawValue;
    }

    /** The box around the code, or null when the reader gave no points. */
    public Rect getBoundingBox() {
        return boundingBox;
    }
}
