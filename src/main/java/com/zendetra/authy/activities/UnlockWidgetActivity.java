/*
 * Reuses the PIN unlock screen, but on each resume it leaves for the tokens screen unless the lock
 * is configured and currently requires unlocking.
 */
package com.zendetra.authy.activities;

import android.os.Bundle;
import android.util.Log;

import com.zendetra.authy.Authy;
import com.zendetra.authy.util.IntentHelper;

import javax.inject.Inject;

public class UnlockWidgetActivity extends PinActivity {

    @Inject IntentHelper intentHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Authy.getDiComponent(this).inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d("UnlockWidget", "onResume called");

        // Example: configured but not asking for the token gives enableUnlock false, so the
        // activity finishes and opens the tokens screen. Configured and asking keeps the PIN
        // screen.
        boolean configured = lockManager.isConfigured();
        boolean mustAskToken = lockManager.mustAskToken();
        boolean enableUnlock = configured && mustAskToken;
        if (enableUnlock) {
            return;
        }

        startAuthyMainActivityAndFinish();
    }

    private void startAuthyMainActivityAndFinish() {
        finish();
        // The application context is passed instead of this activity, which has already called
        // finish.
        startActivity(intentHelper.getTokensActivityIntent(getApplicationContext(), true));
    }
}
