/*
 * A routing rule that sends the user to MainActivity when no usable user id exists and MasterApp
 * is not configured.
 */
package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent

import com.zendetra.authy.MainActivity
import com.zendetra.authy.models.MasterApp
import com.zendetra.authy.models.UserIdProvider

class RegistrationRule(
    context: Context,
    private val userIdProvider: UserIdProvider
) : RoutingRule(context) {
    /**
     * For example, a saved but invalidated id with an unconfigured MasterApp gives true, while a
     * configured MasterApp always gives false.
     */
    override fun isValid(): Boolean =
        (!userIdProvider.isSaved() || userIdProvider.isInvalidated()) && !MasterApp.getInstance().isConfigured()

    override fun getIntent(): Intent {
        return Intent(context, MainActivity::class.java)
    }
}
