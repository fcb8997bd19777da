// Stand-in for DexOptFix (a fix for the dex optimiser of old Android devices): no such device runtime here, so there is nothing to fix.
package com.cantalou.dexoptfix;

import android.content.Context;

public final class DexOptFix {
    private DexOptFix() {
    }

    /** Returns false: the runtime here needs no dex optimisation fix. */
    public static boolean fix(Context context) {
        return false;
    }
}
