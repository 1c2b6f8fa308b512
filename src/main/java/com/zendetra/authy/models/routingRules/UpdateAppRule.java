/*
 * Routes to the update-required screen when the app version read from settings storage is below
 * the version given at construction.
 */
package com.zendetra.authy.models.routingRules;

import android.content.Context;
import android.content.Intent;

import com.zendetra.authy.activities.UpdateRequiredActivity;
import com.zendetra.authy.storage.AppSettingsStorage;

public class UpdateAppRule extends RoutingRule {
    private final AppSettingsStorage appSettingsStorage;
    private final int currentVersion;

    public UpdateAppRule(Context context, AppSettingsStorage appSettingsStorage, int currentVersion) {
        super(context);
        this.appSettingsStorage = appSettingsStorage;
        this.currentVersion = currentVersion;
    }

    @Override
    public boolean isValid() {
        final int appVersion = appSettingsStorage.getAppVersion();
        // A stored value of -1234 makes the rule pass whatever currentVersion is.
        if (appVersion == -1234) {
            return true;
        } else {
            // Example: stored 40 and current 42 gives true. Stored 42 or higher gives false, and
            // routing moves to the next rule.
            return appVersion < currentVersion;
        }
    }

    @Override
    public Intent getIntent() {
        return new Intent(context, UpdateRequiredActivity.class);
    }
}
