/*
 * A routing rule that applies only after a login that restored tokens, and forwards that count to
 * the app-launch intent.
 */
package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent

import com.zendetra.authy.util.IntentHelper

class PostUserLoginRule(
    context: Context,
    val intentHelper: IntentHelper,
    val restoredTokensCount: Int,
) : RoutingRule(context) {
    override fun isValid(): Boolean {
        // A count of zero or a negative count makes the rule inapplicable.
        return restoredTokensCount > 0
    }

    override fun getIntent(): Intent {
        return intentHelper.getIntentForAppLaunch(context, restoredTokensCount)
    }
}
