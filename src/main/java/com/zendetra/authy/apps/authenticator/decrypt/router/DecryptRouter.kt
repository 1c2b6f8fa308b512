/*
 * Moves the user out of the decrypt screen. Each forward navigation starts the next activity from
 * the held context and then finishes the current one, while goBack only finishes. destroy drops
 * the context, after which every call does nothing.
 */
package com.zendetra.authy.apps.authenticator.decrypt.router

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.zendetra.authy.apps.authenticator.add.view.EditAuthenticatorActivity
import com.zendetra.authy.scan.view.ScanActivity
import javax.inject.Inject

class DecryptRouter @Inject constructor(activityContext: Context?) : DecryptRouterContract {
    private var activityContext: Context? = activityContext

    override fun goBack() {
        finish()
    }

    override fun goToScan(data: Uri?) {
        activityContext?.also {
            it.startActivity(ScanActivity.getIntent(it, data))
            finish()
        }
    }

    override fun goToEditApp(tokenLocalId: String) {
        activityContext?.also {
            it.startActivity(
                EditAuthenticatorActivity.getIntent(
                    it,
                    tokenLocalId
                )
            )
            finish()
        }
    }

    /**
     * Finishes only when the context is an Activity; an application context or a null context is
     * left alone.
     */
    private fun finish() {
        (activityContext as? Activity)?.finish()
    }

    override fun destroy() {
        activityContext = null
    }
}
