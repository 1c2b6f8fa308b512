/*
 * Sends the transaction-detail screen to the payload scanner for a given app serial id, using the
 * intent built by ScanTransactionPayloadActivity. After destroy nulls the context,
 * goToScanTransaction does nothing.
 */
package com.zendetra.authy.transactionalOtp.show.router

import android.content.Context
import com.zendetra.authy.transactionalOtp.scan.view.ScanTransactionPayloadActivity
import com.zendetra.authy.transactionalOtp.show.ShowTransactionDetailContracts

class ShowTransactionDetailRouter(private var activityContext: Context?) : ShowTransactionDetailContracts.Router {

    override fun goToScanTransaction(appSerialId: Long) {
        activityContext?.let { context ->
            context.startActivity(ScanTransactionPayloadActivity.getIntent(context, appSerialId))
        }
    }

    override fun destroy() {
        activityContext = null
    }

}
