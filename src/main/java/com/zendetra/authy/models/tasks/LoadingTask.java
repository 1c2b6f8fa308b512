/*
 * Start-up routing task. In the background it builds an ordered list of routing rules, loads the
 * token collection synchronously, starts the activity chosen by the first passing rule and
 * finishes the hosting activity. run must create the processor and the settings storage before
 * addRoutingRules, because the rules receive both. Rule order sets priority: update check,
 * registration, post-login, forced PIN creation, forced PIN migration, then the always-passing
 * normal route.
 */
package com.zendetra.authy.models.tasks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.routingRules.ForceProtectionPinCreationRule;
import com.zendetra.authy.models.routingRules.ForceProtectionPinMigrationRule;
import com.zendetra.authy.models.routingRules.NormalRule;
import com.zendetra.authy.models.routingRules.PostUserLoginRule;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.routingRules.RoutingRulesProcessor;
import com.zendetra.authy.models.routingRules.UpdateAppRule;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.util.IntentHelper;

public class LoadingTask extends BackgroundTask<Void> {

    private Activity activity;
    private TokensCollection tokensCollection;
    private RoutingRulesProcessor rulesProcessor;
    private AppSettingsStorage appSettingsStorage;
    private UserIdProvider userIdProvider;
    private LockManager lockManager;
    private IntentHelper intentHelper;

    public LoadingTask(Activity activity, TokensCollection tokensCollection,
                       UserIdProvider userIdProvider, LockManager lockManager,
                       IntentHelper intentHelper) {
        super(new VoidDefaultCallback<Void>());
        this.activity = activity;
        this.tokensCollection = tokensCollection;
        this.userIdProvider = userIdProvider;
        this.lockManager = lockManager;
        this.intentHelper = intentHelper;
    }

    @Override
    public Void run() throws Exception {

        // A new processor is built on each run.
        rulesProcessor = new RoutingRulesProcessor();

        // Must exist before addRoutingRules, which hands it to UpdateAppRule.
        appSettingsStorage = new AppSettingsStorage(activity);

        addRoutingRules();

        // Tokens are loaded before any rule's isValid is evaluated.
        tokensCollection.loadSync();

        // Throws IllegalStateException if no rule passes. NormalRule, added last, prevents that.
        Intent intent = rulesProcessor.getFirstPassingRule().getIntent();

        activity.startActivity(intent);
        // Removes the loading activity once the chosen screen has been started.
        activity.finish();

        return null;
    }

    /**
     * Add them in consecutive order. The first rule that passes is used for routing.
     */
    private void addRoutingRules() {
        Intent i = activity.getIntent();
        // The launching intent may carry restored_tokens_count. If it is absent the value defaults
        // to 0, and it is passed to PostUserLoginRule.
        int restoredTokensCount = i.getIntExtra("restored_tokens_count", 0);

        // Clearing first keeps repeated calls from adding duplicate rules.
        rulesProcessor.clear();
        // Checked first, so a required update takes priority over every other route.
        rulesProcessor.addRule(new UpdateAppRule(activity, appSettingsStorage, currentAppVersion()));
        rulesProcessor.addRule(new RegistrationRule(activity, userIdProvider));
        rulesProcessor.addRule(new PostUserLoginRule(activity, intentHelper, restoredTokensCount));
        rulesProcessor.addRule(new ForceProtectionPinCreationRule(activity, lockManager, intentHelper));
        rulesProcessor.addRule(new ForceProtectionPinMigrationRule(activity, lockManager, intentHelper));
        // Added last as the catch-all.
        rulesProcessor.addRule(new NormalRule(activity, intentHelper));
    }

    /**
     * Reads versionCode from this app's own package info. If the lookup fails it prints the trace
     * and falls through to return 0.
     */
    private int currentAppVersion() {
        PackageManager manager = activity.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException exception) {
            exception.printStackTrace();
        }

        // With a current version of 0, UpdateAppRule passes only for a stored value of -1234 or a
        // negative stored value.
        return 0;
    }
}
