/*
 * Composable that takes a layout modifier plus callbacks for a read QR string and for a read
 * error.
 */
package com.zendetra.authy.scannerV2.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun QRImageScannerControl(
    modifier: Modifier,
    onQRCodeRead: (String) -> Unit,
    onQRCodeReadError: (Exception) -> Unit
) {
}
