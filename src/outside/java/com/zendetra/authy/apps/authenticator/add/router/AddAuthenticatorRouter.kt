/*
 * Opens the tokens list from the add-authenticator flow through the held context without finishing
 * the current screen; destroy clears the context so that later calls do nothing.
 */
package com.zendetra.authy.apps.authenticator.add.router

import android.content.Context
import com.zendetra.authy.activities.TokensActivity
import com.zendetra.authy.models.tokens.TokenType
import javax.inject.Inject

class AddAuthenticatorRouter @Inject constructor(activityContext: Context?) :
    AddAuthenticatorRouterContract {

    private var activityContext: Context? = activityContext

    override fun goToTokens() {
        activityContext?.also {
            it.startActivity(TokensActivity.getIntent(it, true))
        }
    }
    override fun goToTokens(appIdToShow: String, highlight: Boolean, fromUri: Boolean) {
        activityContext?.also {
            // The last argument is the inverse of fromUri, so a flow started from a URI passes
            // false and any other flow passes true.
            it.startActivity(
                TokensActivity.getIntent(
                    it,
                    appIdToShow,
                    TokenType.authenticator,
                    highlight,
                    !fromUri
                )
            )
        }
    }

    override fun destroy() {
        activityContext = null
    }
}
