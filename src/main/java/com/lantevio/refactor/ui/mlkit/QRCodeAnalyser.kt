/*
 * Wraps each CameraX frame with its rotation for ML Kit, scans it asynchronously and releases the
 * frame only when the scan ends.
 */
package com.lantevio.refactor.ui.mlkit

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage

/**
 * Hands each camera frame to ML Kit's barcode scanner; the first code found is given to the
 * listener with the size of the frame it was found in.
 */
class QRCodeAnalyser(private val listener: (Barcode, Int, Int) -> Unit) : ImageAnalysis.Analyzer {

    private val scanner = BarcodeScanning.getClient()

    @SuppressLint("UnsafeOptInUsageError")
    override fun analyze(imageProxy: ImageProxy) {
        val mediaImage = imageProxy.image
        if (mediaImage == null) {
            // A frame without a media image is closed at once so the camera can deliver the next
            // one.
            imageProxy.close()
            return
        }
        val image = InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees)
        scanner.process(image)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Only the first barcode is reported, with the frame's width and height as the
                    // proxy gives them.
                    listener(barcodes[0], imageProxy.width, imageProxy.height)
                }
            }
            .addOnCompleteListener {
                // Runs after success and failure alike, so every frame is released.
                imageProxy.close()
            }
    }
}
