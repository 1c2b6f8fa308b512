/*
 * Handles navigation out of the transaction-payload scan screen. Each route starts a new screen
 * from the activity context this router holds. Once destroy has cleared that context, every route
 * does nothing.
 */
package com.zendetra.authy.transactionalOtp.scan.router

import android.content.Context
import android.content.Intent
import com.zendetra.authy.transactionalOtp.entity.Transaction
import com.zendetra.authy.transactionalOtp.scan.ScanTransactionPayloadContracts
import com.zendetra.authy.transactionalOtp.show.view.ShowTransactionDetailActivity
import com.zendetra.authy.util.GetIntentListener
import com.zendetra.authy.util.IntentHelper

class ScanTransactionPayloadRouter(private var activityContext: Context?,
        private val intentHelper: IntentHelper) : ScanTransactionPayloadContracts.Router {

    override fun goToAddAccount() {
        activityContext?.let { context ->
            intentHelper.getAddAccountIntent(context, listener = object : GetIntentListener {
                override fun onIntentCreated(intent: Intent) = context.startActivity(intent)
            })
        }
    }

    override fun goToTransactionDetail(transaction: Transaction) {
        activityContext?.let { context ->
            ShowTransactionDetailActivity.startActivity(transaction, context)
        }
    }

    override fun destroy() {
        activityContext = null
    }
}
