/*
 * Catch-all routing rule that always passes and sends the user to the tokens screen, using the
 * app-launch form of the intent.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.util.IntentHelper;

public class NormalRule extends RoutingRule {
    private final IntentHelper intentHelper;

    public NormalRule(Context context, IntentHelper intentHelper) {
        super(context);
        this.intentHelper = intentHelper;
    }

    @Override
    public Intent getIntent() {
        return intentHelper.getTokensActivityIntentForAppLaunch(context);
    }

    @Override
    public boolean isValid() {
        // Always true. Placed last, it guarantees RoutingRulesProcessor finds a passing rule
        // instead of throwing.
        return true;
    }
}
