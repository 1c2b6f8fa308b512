/*
 * Starts QRReaderActivity for a result and reads the scanned text back from the returned Intent
 * under the SCAN_RESULT extra.
 */
package com.zendetra.authy.util

import android.app.Activity
import android.content.Intent
import com.zendetra.authy.scannerV2.view.QRReaderActivity

const val RESULT = "SCAN_RESULT"

class QRScanner {
    fun scan(activity: Activity, requestCode: Int) {
        val intentIntegrator = Intent(activity, QRReaderActivity::class.java)
        activity.startActivityForResult(intentIntegrator, requestCode)
    }

    /**
     * Returns null when resultData is null or has no SCAN_RESULT string.
     */
    fun getScannedQrData(resultData: Intent?): String? = resultData?.getStringExtra(RESULT)
}
