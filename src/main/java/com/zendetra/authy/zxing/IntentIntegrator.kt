/*
 * Callers set the dialog texts through the setters before initiateScan, then pass their
 * onActivityResult arguments to parseActivityResult to read the scan. The texts stay null until
 * set, and the dialog is built only when the scanner activity can't be started.
 */
package com.zendetra.authy.zxing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/**
 * Starts the ZXing barcode scanner app by intent. When that app is missing, a dialog offers to
 * install it. The scanned text comes back in onActivityResult under REQUEST_CODE.
 */
class IntentIntegrator(private val activity: Activity) {

    private var title: String? = null
    private var message: String? = null
    private var buttonYes: String? = null
    private var buttonNo: String? = null

    fun setTitle(title: String) {
        this.title = title
    }

    fun setMessageByID(messageId: Int) {
        message = activity.getString(messageId)
    }

    fun setButtonYesByID(buttonYesId: Int) {
        buttonYes = activity.getString(buttonYesId)
    }

    fun setButtonNoByID(buttonNoId: Int) {
        buttonNo = activity.getString(buttonNoId)
    }

    fun initiateScan() {
        // setPackage limits the intent to the scanner app. When that app isn't installed,
        // startActivityForResult throws ActivityNotFoundException rather than offering another
        // app.
        val intent = Intent(ACTION_SCAN).setPackage(SCANNER_PACKAGE)
            .addCategory(Intent.CATEGORY_DEFAULT)
        try {
            activity.startActivityForResult(intent, REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonYes) { _, _ ->
                    try {
                        // Opens the scanner's store page. Without a store app this call throws
                        // too; the exception is swallowed, so the click just closes the dialog.
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$SCANNER_PACKAGE")))
                    } catch (ignored: ActivityNotFoundException) {
                    }
                }
                .setNegativeButton(buttonNo, null)
                .show()
        }
    }

    class IntentResult(val contents: String?)

    companion object {
        /**
         * parseActivityResult accepts results only for this request code.
         */
        const val REQUEST_CODE = 0xC0DE
        private const val ACTION_SCAN = "com.google.zxing.client.android.SCAN"
        private const val SCANNER_PACKAGE = "com.google.zxing.client.android"

        /**
         * Contents are null when the scan was cancelled or the request was not a scan.
         */
        @JvmStatic
        fun parseActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): IntentResult =
            if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && intent != null) {
                // A result without a SCAN_RESULT extra also yields null contents.
                IntentResult(intent.getStringExtra("SCAN_RESULT"))
            } else {
                IntentResult(null)
            }
    }
}
