/*
 * Works as a launch router. At creation it fills a RoutingRulesProcessor with three rules in
 * priority order: update, registration, normal. On each resume it starts the intent of the first
 * rule that passes. The update rule gets the stored app settings and the installed version code.
 * setRoutingRules replaces the whole list, so rules set between onCreate and onResume decide the
 * route.
 */
package com.zendetra.authy;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.routingRules.NormalRule;
import com.zendetra.authy.models.routingRules.RegistrationRule;
import com.zendetra.authy.models.routingRules.RoutingRule;
import com.zendetra.authy.models.routingRules.RoutingRulesProcessor;
import com.zendetra.authy.models.routingRules.UpdateAppRule;
import com.zendetra.authy.storage.AppSettingsStorage;

import java.util.List;

public class InitializationActivity extends Activity {

    private RoutingRulesProcessor rulesProcessor;

    private AppSettingsStorage appSettingsStorage;

    private MasterApp masterApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rulesProcessor = new RoutingRulesProcessor();
        appSettingsStorage = new AppSettingsStorage(this);
        masterApp = MasterApp.getInstance();
        // Rules are built after appSettingsStorage and masterApp because the update and
        // registration rules take them as arguments.
        addRoutingRules();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Evaluated on every resume, so returning to this activity routes again with the current
        // state; this activity itself is not finished here.
        RoutingRule routingRule = rulesProcessor.getFirstPassingRule();
        Intent intent = routingRule.getIntent();
        startActivity(intent);
    }

    private void addRoutingRules() {
        // Clearing first means repeated calls replace the rules instead of appending duplicates.
        rulesProcessor.clear();
        rulesProcessor.addRule(new UpdateAppRule(this, appSettingsStorage, currentAppVersion()));
        rulesProcessor.addRule(new RegistrationRule(this, masterApp));
        rulesProcessor.addRule(new NormalRule(this));
    }

    public RoutingRulesProcessor getRulesProcessor() {
        return rulesProcessor;
    }

    public void setRoutingRules(List<RoutingRule> ruleList) {
        rulesProcessor.clear();
        for (RoutingRule routingRule : ruleList) {
            rulesProcessor.addRule(routingRule);
        }
    }

    /**
     * Returns the installed versionCode, or 0 when the package lookup throws
     * NameNotFoundException.
     */
    private int currentAppVersion() {
        int versionCode = 0;
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
