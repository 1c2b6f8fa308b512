/*
 * Receives scan results: a decoded string followed by a completion signal, or an error.
 */
package com.zendetra.authy.scannerV2.analyzer

interface QRCodeAnalyzerCallback {

    fun onQrCodeDetected(qrCode: String)

    fun onQRCodeReadComplete()

    fun onQrCodeReadError(exception: Exception)
}
