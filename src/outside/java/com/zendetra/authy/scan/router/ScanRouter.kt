/*
 * Routes from the scan screen either to the Authy token list for an app id or to adding an account
 * from an otpauth payload. Both routes run only while the activity context is held, and destroy
 * clears it.
 */
package com.zendetra.authy.scan.router

import android.content.Context
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.scan.ScanContracts
import com.zendetra.authy.scan.entity.OtpAuthPayload
import com.zendetra.authy.util.IntentHelper

class ScanRouter(private var activityContext: Context?, private val intentHelper: IntentHelper) : ScanContracts.Router {

    override fun goToTokens(appId: String) {
        activityContext?.let { context ->
            context.startActivity(TokensActivity.getIntent(context, appId, TokenType.authy, true, true))
        }
    }

    override fun goToAddAccount(otpAuthPayload: OtpAuthPayload, fromIntent: Boolean) {
        activityContext?.let { context ->
            context.startActivity(intentHelper.getAddAccountIntent(context,  fromIntent, otpAuthPayload))
        }
    }

    override fun destroy() {
        activityContext = null
    }
}
