/*
 * Runs AppManager's decryptAllApps on a background task with the password given at construction.
 * Its Boolean result is passed on through the base task to the listener.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AppManager;

public class DecryptAppsTask extends BackgroundTask<Boolean> {

    private String password;

    public DecryptAppsTask(DefaultCallback<Boolean> listener, String password) {
        super(listener);
        this.password = password;
    }

    private boolean decryptApps(String password) {
        AppManager manager = AppManager.getInstance();
        return manager.decryptAllApps(password);
    }

    @Override
    public Boolean run() throws Exception {
        return decryptApps(password);
    }
}
