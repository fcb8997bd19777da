/*
 * Reads one barcode, either from the live back camera or from a picked gallery image, and returns
 * its raw value to the caller. Camera setup waits for the overlay's first layout pass, so the
 * overlay's pixel size can serve as the analysis target resolution; the provider future's listener
 * then calls bindScan on the main executor. When the analyser reports a barcode, all use cases are
 * unbound, the bounding box is scaled into overlay coordinates and drawn, and the value is
 * delivered one second later. The gallery path runs the ML Kit scanner on the picked image and
 * delivers the first barcode with the same delay.
 */
package com.lantevio.refactor.ui.mlkit

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Size
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import com.jalvavik.youcan.R
import com.lantevio.refactor.app.ext.isPortraitMode
import com.lantevio.refactor.app.ext.showErrorToast

import java.util.concurrent.Executors

class BarcodeScanningActivity : AppCompatActivity() {
    private var camera: Camera? = null

    companion object {
        /**
         * Intent extra key for the scanned value; an empty string is stored when the barcode has
         * no raw value.
         */
        const val SCAN_RESULT = "BarcodeScanningActivity.scan_result"
        const val REQUEST_PERMISSION = 12345
        var TAG = "BarcodeScanningActivity"
    }

    /**
     * Multipliers from analysis-image pixels to overlay pixels. They stay zero until initScale
     * runs, so translateRect called earlier would produce an empty rect at the origin.
     */
    private var scaleX = 0F
    private var scaleY = 0F

    /**
     * Assigned in onCreate before the overlay's first layout, because OverlayListener reads it.
     */
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_scan)
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_PERMISSION
        )
        cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        // Must be assigned before registration, because onGlobalLayout removes itself through this
        // field.
        listener = OverlayListener()
        findViewById<ScanOverlay>(R.id.overlay)
            .viewTreeObserver
            .addOnGlobalLayoutListener(listener)

        // 屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The callback receives the picked Uri, or null on cancel. The image view is updated
        // before the null check.
        val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) {
            Log.i(TAG, "image--->$it")
            findViewById<ImageView>(R.id.media_img).setImageURI(it)
            if (it == null) return@registerForActivityResult
            // An unreadable file shows an error toast and returns, leaving the activity open for
            // another attempt.
            val image = try {
                InputImage.fromFilePath(this, it)
            } catch (e: Exception) {
                showErrorToast(this@BarcodeScanningActivity, "扫描失败")
                Log.i(TAG, "fromFilePath--->${e.message}")
                return@registerForActivityResult
            }
            val scanner = BarcodeScanning.getClient()
            val result = scanner.process(image)
                .addOnSuccessListener { barcodes ->
                    if (barcodes.isNotEmpty()) {
                        // Only the first barcode is used; 1000 ms later setResult finishes the
                        // activity.
                        Handler().postDelayed({
                            setResult(barcodes[0].rawValue ?: "")
                        }, 1000L)
                    } else {
                        showErrorToast(this@BarcodeScanningActivity, "扫描失败")
                    }
                    // Closed in both the success and failure listeners, so each pick creates and
                    // releases its own client.
                    scanner.close()
                    Log.i(TAG, "addOnSuccessListener--->${barcodes.size}")
                }
                .addOnFailureListener { e ->
                    showErrorToast(this@BarcodeScanningActivity, "扫描失败")
                    scanner.close()
                    Log.i(TAG, "addOnFailureListener--->${e.message}")
                }
            // Logs the pending Task itself, before either listener has run.
            Log.i(TAG, "scanner.process--->${result}")
        }
        // 打开相册
        findViewById<ImageView>(R.id.iv_photo).setOnClickListener {
            getContent.launch("image/*")
        }
        findViewById<ImageView>(R.id.iv_exit).setOnClickListener {
            finish()
        }
    }

    private lateinit var listener: OverlayListener

    /**
     * Called from the provider future's listener with the overlay's width and height. It binds a
     * preview and an analysis use case for the back lens to this activity's lifecycle.
     */
    @SuppressLint("UnsafeOptInUsageError", "WrongConstant")
    fun bindScan(cameraProvider: ProcessCameraProvider, targetW: Int, targetH: Int) {
        Log.i(TAG, "bindScan: width:$targetW height:$targetH")
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(findViewById<PreviewView>(R.id.previewView).surfaceProvider)

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(CameraSelector.LENS_FACING_BACK)
            .build()

        // KEEP_ONLY_LATEST drops queued frames while the analyser is busy, keeping only the newest
        // one.
        val analysis = ImageAnalysis.Builder()
            .setTargetResolution(Size(targetW, targetH))
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()

        analysis.setAnalyzer(
            Executors.newSingleThreadExecutor(),
            QRCodeAnalyser { barcode, imageWidth, imageHeight ->
                cameraProvider.unbindAll()
                // Must run before translateRect, since both scales start at zero.
                initScale(imageWidth, imageHeight)
                barcode.boundingBox?.run {
                    findViewById<ScanOverlay>(R.id.overlay).addRect(translateRect(this))
                    Log.i(
                        TAG, "bindScan: left:${left} right:${right} " +
                                "top:${top} bottom:${bottom}"
                    )
                }
                Handler().postDelayed({
                    setResult(barcode.rawValue ?: "")
                }, 1000L)
            })

        camera = cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            analysis,
            preview
        )

    }

    private fun translateX(x: Float): Float {
        return x * scaleX
    }

    private fun translateY(y: Float): Float {
        return y * scaleY
    }

    /**
     * Example: with scaleX 2 and scaleY 1.5, Rect(10, 20, 30, 40) maps to RectF(20, 30, 60, 60).
     */
    fun translateRect(rect: Rect): RectF {
        return RectF(
            translateX(rect.left.toFloat()),
            translateY(rect.top.toFloat()),
            translateX(rect.right.toFloat()),
            translateY(rect.bottom.toFloat())
        )
    }

    /**
     * In portrait, the image width is divided into the overlay height and vice versa. Example:
     * overlay 1080x1920 with image 640x480 gives scaleY = 1920/640 = 3 and scaleX = 1080/480 =
     * 2.25. In landscape, overlay 1920x1080 with the same image gives scaleY = 2.25 and scaleX =
     * 3. A zero image dimension yields an infinite or NaN float.
     */
    fun initScale(width: Int, height: Int) {
        if (isPortraitMode(this)) {
            val x = findViewById<ScanOverlay>(R.id.overlay)
            scaleY = x.height.toFloat() / width
            scaleX = x.width.toFloat() / height
        } else {
            scaleY = findViewById<ScanOverlay>(R.id.overlay).height.toFloat() / height
            scaleX = findViewById<ScanOverlay>(R.id.overlay).width.toFloat() / width
        }
    }

    /**
     * Overloads Activity.setResult; both the camera and gallery paths end here with RESULT_OK and
     * then finish.
     */
    private fun setResult(code: String) {
        val extra = Intent()
        extra.putExtra(SCAN_RESULT, code)
        setResult(Activity.RESULT_OK, extra)
        finish()
    }

    @SuppressLint("UnsafeOptInUsageError")
    inner class OverlayListener : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Binds at most once. It queues the binding on the main executor using the overlay's size
         * at that moment, then unregisters itself so later layout passes do not bind again.
         */
        override fun onGlobalLayout() {
            cameraProviderFuture.addListener(
                {
                    val cameraProvider = cameraProviderFuture.get()
                    findViewById<ScanOverlay>(R.id.overlay).apply {
                        bindScan(cameraProvider, width, height)
                    }
                },
                ContextCompat.getMainExecutor(this@BarcodeScanningActivity)
            )
            findViewById<ScanOverlay>(R.id.overlay)
                .viewTreeObserver
                .removeOnGlobalLayoutListener(listener)
        }
    }

}
