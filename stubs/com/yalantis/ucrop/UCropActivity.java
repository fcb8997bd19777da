// Stand-in for uCrop's crop screen: only the gesture constants the callers pass to UCrop.Options (there is no crop screen here).
package com.yalantis.ucrop;

public class UCropActivity {
    /**
     * uCrop's UCropActivity also has a NONE gesture constant, which is absent here.
     */
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private UCropActivity() {
    }
}
