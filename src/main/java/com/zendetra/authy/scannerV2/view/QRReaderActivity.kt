/*
 * Runs the QR scanning screen and hands the decoded text back to the caller as the activity
 * result. Injection must finish before Compose builds the view, because both injected fields are
 * passed into it and the view model is resolved lazily through the injected factory. A successful
 * read records completion, returns the text and closes the screen; a read error is only reported
 * and leaves the screen open.
 */
package com.zendetra.authy.scannerV2.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import com.zendetra.authy.Authy
import com.zendetra.authy.extensions.supportEdgeToEdge
import com.zendetra.authy.scannerV2.di.QRReaderScope
import com.zendetra.authy.util.Log
import javax.inject.Inject

@QRReaderScope
class QRReaderActivity : ComponentActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory
    @Inject
    lateinit var qrOverlayCalculator: QROverlayCalculator
    val viewModel: QRReaderViewModel by viewModels { factory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any read of the lateinit fields or viewModel, which would otherwise
        // throw.
        Authy.getComponentBuilder(this)
            .qrReaderComponent()
            .create()
            .inject(this)
        supportEdgeToEdge()
        setContent {
            QRReaderView(
                qrOverlayCalculator = qrOverlayCalculator,
                onQRCodeRead = {
                    viewModel.onQRCodeScanComplete()
                    setResultAndFinish(it)
                },
                onQRCodeReadError = { viewModel.onQRCodeReadError(it) }
            )
        }
    }

    fun setResultAndFinish(code: String) {
        val data = Intent()
        // Callers read the scanned text under this key when the result code is RESULT_OK.
        data.putExtra("SCAN_RESULT", code)
        setResult(RESULT_OK, data)
        // The scanned code may carry the account secret, so it is not logged
        Log.d("QRReaderActivity", "Barcode scanned")
        finish()
    }
}
