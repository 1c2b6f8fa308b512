/*
 * Base for routing rules: isValid decides whether a rule applies, and getIntent supplies the
 * screen to launch when it does.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

public abstract class RoutingRule {
    protected final Context context;

    public RoutingRule(Context context) {
        this.context = context;
    }

    public abstract boolean isValid();
    public abstract Intent getIntent();
}
