/*
 * Turns right and wrong counts into an accuracy fraction with two places; formatPercent only adds
 * its counts into a total and passes it to formatPercentTotal.
 */
package com.jalvavik.youcan.utils.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Accuracy as a fraction (0.85 for 85%), rounded to two places; 0 when there is nothing to count.
 */
public class RxDataTool {

    /**
     * right out of right + wrong.
     */
    public static double formatPercent(int right, int wrong) {
        return formatPercentTotal(right, right + wrong);
    }

    /**
     * right out of total.
     */
    public static double formatPercentTotal(int right, int total) {
        if (total == 0) {
            return 0;
        }
        // BigDecimal division with scale 2 and HALF_UP: 17 of 20 gives 0.85, and 2 of 3 gives
        // 0.67.
        return new BigDecimal(right).divide(new BigDecimal(total), 2, RoundingMode.HALF_UP).doubleValue();
    }
}
