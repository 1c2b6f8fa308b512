/*
 * Loads the saved app configurations into the AppManager singleton on a background task. It
 * returns null and reports through a VoidDefaultCallback.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.AppManager;

public class LoadAppsTask extends BackgroundTask<Void> {
    public LoadAppsTask(){
        super(new VoidDefaultCallback<>());
    }

    @Override
    public Void run() throws Exception {
        AppManager.getInstance().loadAndAddAppsFromConfig();
        return null;
    }
}
