/*
 * Starts an activity from an intent and remembers the last intent passed, including null, which
 * getIntent returns; a null intent starts nothing.
 */
package com.zendetra.authy.models;

import android.content.Context;
import android.content.Intent;

public class DefaultActivityLauncher implements ActivityLauncher {

    private Intent intent;

    public void start(Context context, Intent intent) {
        this.intent = intent;
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public Intent getIntent() {
        return intent;
    }
}
