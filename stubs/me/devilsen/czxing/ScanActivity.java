// Part of the czxing replacement: a camera preview whose frames zxing core decodes; without a camera it reports "" and closes.
package me.devilsen.czxing;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Each preview frame is decoded whole by MultiFormatReader, and frames without a code are dropped.
 * Display orientation 90 only rotates what is shown, so frames reach the decoder unrotated. The
 * first result, or an empty text on back press or a camera error, passes through deliver, which
 * runs once. deliver frees the camera, takes Scanner.delegate and sets it to null before calling
 * it, then finishes the activity. onPause and surfaceDestroyed also free the camera.
 */
@SuppressWarnings("deprecation")
public class ScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    static final String EXTRA_BORDER_COLOR = "czxing_border_color";
    static final String EXTRA_CORNER_COLOR = "czxing_corner_color";

    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    private boolean delivered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        SurfaceView preview = new SurfaceView(this);
        root.addView(preview);
        root.addView(new Frame(this, getIntent().getIntExtra(EXTRA_BORDER_COLOR, Color.WHITE),
                getIntent().getIntExtra(EXTRA_CORNER_COLOR, Color.GREEN)));
        setContentView(root);
        preview.getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (Camera.getNumberOfCameras() == 0) {
                deliver("", null);
                return;
            }
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setDisplayOrientation(90);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            deliver("", null);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (delivered || data == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            deliver(result.getText(), result.getBarcodeFormat());
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        } finally {
            reader.reset();
        }
    }

    @Override
    public void onBackPressed() {
        deliver("", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void deliver(String text, com.google.zxing.BarcodeFormat format) {
        if (delivered) {
            return;
        }
        delivered = true;
        releaseCamera();
        Scanner.OnScanResultDelegate delegate = Scanner.delegate;
        Scanner.delegate = null;
        if (delegate != null) {
            delegate.onScanResult(text, format);
        }
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /** The scan frame drawn over the preview. */
    private static final class Frame extends View {
        private final Paint border = new Paint();
        private final Paint corner = new Paint();

        Frame(android.content.Context context, int borderColor, int cornerColor) {
            super(context);
            border.setColor(borderColor);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2);
            corner.setColor(cornerColor);
            corner.setStyle(Paint.Style.FILL);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, border);
            int c = side / 10;
            int w = 6;
            canvas.drawRect(left, top, left + c, top + w, corner);
            canvas.drawRect(left, top, left + w, top + c, corner);
            canvas.drawRect(left + side - c, top, left + side, top + w, corner);
            canvas.drawRect(left + side - w, top, left + side, top + c, corner);
            canvas.drawRect(left, top + side - w, left + c, top + side, corner);
            canvas.drawRect(left, top + side - c, left + w, top + side, corner);
            canvas.drawRect(left + side - c, top + side - w, left + side, top + side, corner);
            canvas.drawRect(left + side - w, top + side - c, left + side, top + side, corner);
        }
    }
}
