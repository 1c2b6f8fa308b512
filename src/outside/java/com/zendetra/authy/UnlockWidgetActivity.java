/*
 * Unlock screen that skips the PIN prompt when no lock applies and opens the main activity
 * instead.
 */
package com.zendetra.authy;

import android.content.Intent;
import android.util.Log;

import com.zendetra.authy.models.LockManager;

public class UnlockWidgetActivity extends UnlockAppActivity {
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("UnlockWidget", "onResume called");
        LockManager lm = LockManager.getInstance(this);
        boolean hasPinSet = lm.isConfigured();
        boolean askAgain = lm.mustAskToken();
        boolean isAppProtected = lm.isProtectingApp();

        // The prompt stays only when a PIN is configured, the app is protected and a token must be
        // asked; a configured PIN without app protection goes straight to the main activity.
        boolean unlockAppAndStartActivity = !hasPinSet || !isAppProtected || !askAgain;
        if(unlockAppAndStartActivity) {
            startAuthyMainActivityAndFinish();
        }
    }

    private void startAuthyMainActivityAndFinish() {
        finish();
        Intent intent = AuthyMainActivity.getIntent(getApplicationContext());
        startActivity(intent);
    }
}
