// Part of the ML Kit stand-in (barcode scanning): hands out scanners whose decoding is done by zxing core.
package com.google.mlkit.vision.barcode;

public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
