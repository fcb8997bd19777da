// Working replacement for czxing's BarCodeUtil: size conversion for code images.
package me.devilsen.czxing.util;

import android.content.Context;

public final class BarCodeUtil {
    private BarCodeUtil() {
    }

    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
