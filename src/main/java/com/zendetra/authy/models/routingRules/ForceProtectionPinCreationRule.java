/*
 * Routes the user to a forced PIN-creation screen when the lock manager demands a protection PIN
 * but none is configured yet. The tokens-screen intent is passed into that screen's intent.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.ChangePinActivity;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.util.IntentHelper;

public class ForceProtectionPinCreationRule extends RoutingRule {
    private final LockManager lockManager;
    private final IntentHelper intentHelper;

    public ForceProtectionPinCreationRule(Context context, LockManager lockManager, IntentHelper intentHelper) {
        super(context);
        this.lockManager = lockManager;
        this.intentHelper = intentHelper;
    }

    @Override
    public boolean isValid() {
        // Passes only when enforcement is on and no lock is configured. Once a PIN exists the rule
        // fails, and the processor moves on to later rules.
        return lockManager.enforceProtectionPin() && !lockManager.isConfigured();
    }

    @Override
    public Intent getIntent() {
        // The tokens-screen intent is wrapped inside the PIN-creation intent built by
        // ChangePinActivity.
        return ChangePinActivity.getForcePinCreationIntent(context, intentHelper.getTokensActivityIntent(context));
    }
}
