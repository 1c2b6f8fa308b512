/*
 * A routing rule that sends the user to the PIN migration screen when app protection is configured
 * but its PIN still needs migrating. It passes along an intent for the tokens screen.
 */
package com.zendetra.authy.models.routingRules

import android.content.Context
import android.content.Intent

import com.zendetra.authy.activities.ChangePinActivity
import com.zendetra.authy.app_protection.LockManager
import com.zendetra.authy.util.IntentHelper

class ForceProtectionPinMigrationRule(
    context: Context,
    val lockManager: LockManager,
    val intentHelper: IntentHelper
) : RoutingRule(context) {
    override fun isValid(): Boolean {
        // The && short-circuits, so needsPinMigration is only called once the lock is configured.
        return lockManager.isConfigured() && lockManager.needsPinMigration()
    }

    override fun getIntent(): Intent {
        return ChangePinActivity.getMigratePinIntent(context, intentHelper.getTokensActivityIntent(context))
    }
}
