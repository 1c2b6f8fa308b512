/*
 * Acts as a CameraX frame analyzer that scans each frame with one shared ML Kit scanner. A decoded
 * value goes to onQrCodeDetected and then onQRCodeReadComplete. ML Kit failures, frames with no
 * image and thrown exceptions go to onQrCodeReadError. Every path closes the ImageProxy.
 */
package com.zendetra.authy.scannerV2.analyzer

import android.annotation.SuppressLint
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.zendetra.authy.util.Log
import com.google.mlkit.vision.common.InputImage

internal class MLKitQRCodeAnalyzer(private val analyzerCallback: QRCodeAnalyzerCallback) :
        ImageAnalysis.Analyzer {

    // One scanner for all frames, got on the first so a failure reaches onQrCodeReadError.
    private val barcodeScanner by lazy { BarcodeScannerFactory.create() }

    override fun analyze(image: ImageProxy) {
        processImageProxy(image)
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(imageProxy: ImageProxy) {
        try {
            imageProxy.image?.let {
                // Passing the frame's rotation lets ML Kit read codes from a sideways or
                // upside-down sensor image.
                val inputImage = InputImage.fromMediaImage(it, imageProxy.imageInfo.rotationDegrees)
                barcodeScanner.process(inputImage)
                    .addOnSuccessListener { barcodes ->
                        if (!barcodes.isNullOrEmpty()) {
                            val qrCodeValue = barcodes.first().rawValue
                            if (qrCodeValue != null) {
                                analyzerCallback.onQrCodeDetected(qrCodeValue)
                                analyzerCallback.onQRCodeReadComplete()
                            }
                        }
                    }
                    .addOnFailureListener { mlKitException ->
                        val error = Exception(
                            "MLKit failed to process image due to ${mlKitException.message}"
                        )
                        Log.logException(error)
                        analyzerCallback.onQrCodeReadError(mlKitException)
                    }
                    .addOnCompleteListener {
                        // The proxy is closed only after ML Kit finishes with the frame, because
                        // CameraX delivers no further frames to this analyzer until it is.
                        imageProxy.close()
                    }
            } ?: run {
                val error = Exception("Couldn't get image from imageProxy")
                Log.logException(error)
                // No task exists on this path, so the proxy is closed here directly.
                imageProxy.close()
                analyzerCallback.onQrCodeReadError(error)
            }
        } catch (exception: Exception) {
            Log.logException(exception)
            imageProxy.close()
            analyzerCallback.onQrCodeReadError(exception)
        }
    }
}
