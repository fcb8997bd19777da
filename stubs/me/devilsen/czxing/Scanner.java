// Working replacement for czxing's Scanner: opens ScanActivity (camera preview decoded by zxing core) and hands the decoded text to the delegate.
package me.devilsen.czxing;

import android.content.Context;
import android.content.Intent;

import com.google.zxing.BarcodeFormat;

import java.util.ArrayList;
import java.util.List;

public class Scanner {
    private final Context context;
    int borderColor;
    int cornerColor;
    List<Integer> scanLineColors = new ArrayList<>();
    int scanMode;
    static OnScanResultDelegate delegate;

    /** Receives the decoded text, or "" when nothing could be scanned. */
    public interface OnScanResultDelegate {
        void onScanResult(String result, BarcodeFormat format);
    }

    private Scanner(Context context) {
        this.context = context;
    }

    public static Scanner with(Context context) {
        return new Scanner(context);
    }

    public Scanner setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public Scanner setCornerColor(int cornerColor) {
        this.cornerColor = cornerColor;
        return this;
    }

    /**
     * These colors are kept but never passed to ScanActivity, which draws no scan line; czxing's
     * own scanner draws its moving scan line in these colors.
     */
    public Scanner setScanLineColors(List<Integer> colors) {
        this.scanLineColors = colors == null ? new ArrayList<>() : colors;
        return this;
    }

    public Scanner setScanMode(int scanMode) {
        this.scanMode = scanMode;
        return this;
    }

    public Scanner setOnScanResultDelegate(OnScanResultDelegate delegate) {
        Scanner.delegate = delegate;
        return this;
    }

    public void start() {
        Intent intent = new Intent(context, ScanActivity.class);
        intent.putExtra(ScanActivity.EXTRA_BORDER_COLOR, borderColor);
        intent.putExtra(ScanActivity.EXTRA_CORNER_COLOR, cornerColor);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
