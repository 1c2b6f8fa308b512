/*
 * Decodes a QR or Aztec code from a stored image addressed by a Uri. The image is loaded and
 * handed to a one-off ML Kit scanner, and the asynchronous result or any thrown exception is
 * routed to QRCodeAnalyzerCallback.
 */
package com.zendetra.authy.scannerV2.analyzer

import android.content.Context
import android.net.Uri
import com.zendetra.authy.util.Log
import com.google.mlkit.vision.common.InputImage

class ImageQRCodeDecoder() {

    fun decode(
        context: Context,
        uri: Uri,
        callback: QRCodeAnalyzerCallback
    ) {
        try {
            val inputImage = InputImage.fromFilePath(context, uri)
            // A new scanner is made per call, and the complete listener closes it after either
            // outcome.
            val barcodeScanner = BarcodeScannerFactory.create()
            barcodeScanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    val qrCodeValue = barcodes?.firstOrNull()?.rawValue
                    // Only the first detected code is used; an empty result or a code with no raw
                    // value is reported as an error.
                    if (qrCodeValue != null) {
                        callback.onQrCodeDetected(qrCodeValue!!)
                        callback.onQRCodeReadComplete()
                    } else {
                        val error = Exception("No QR code found in image")
                        Log.logException(error)
                        callback.onQrCodeReadError(error)
                    }
                }
                .addOnFailureListener { mlKitException ->
                    val error = Exception("MLKit failed to process image due to ${mlKitException.message}")
                    Log.logException(error)
                    // The callback gets the original ML Kit exception; the wrapped one with its
                    // message is only logged.
                    callback.onQrCodeReadError(mlKitException)
                }
                .addOnCompleteListener { barcodeScanner.close() }
        } catch (exception: Exception) {
            Log.logException(exception)
            callback.onQrCodeReadError(exception)
        }
    }
}
