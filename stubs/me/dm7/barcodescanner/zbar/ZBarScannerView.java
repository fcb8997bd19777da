// Stand-in for the zbar scanner view (me.dm7.barcodescanner.zbar): the served AAR needs its native zbar and iconv libraries, which do not load on the JVM, and there is no camera here. It shows "No camera" and never reports a result.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ZBarScannerView extends FrameLayout {

    /** Receives what the camera decodes. */
    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    private ResultHandler resultHandler;

    public ZBarScannerView(Context context) {
        super(context);
        TextView text = new TextView(context);
        text.setText("No camera");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setResultHandler(ResultHandler resultHandler) {
        this.resultHandler = resultHandler;
    }

    /**
     * This does nothing, so no preview opens and the handler is never called; dm7's view opens the
     * camera here and hands each decoded Result to the handler.
     */
    public void startCamera() {
    }

    public void stopCamera() {
    }
}
