/*
 * Builds ML Kit barcode scanner clients that look only for QR and Aztec codes; both analyzers here
 * call create to get their scanner.
 */
package com.zendetra.authy.scannerV2.analyzer

import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode

internal object BarcodeScannerFactory {
    fun create(): BarcodeScanner {
        // Other barcode types in an image never reach the callbacks.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(
                Barcode.FORMAT_QR_CODE,
                Barcode.FORMAT_AZTEC
            )
            .build()

        return BarcodeScanning.getClient(options)
    }
}
