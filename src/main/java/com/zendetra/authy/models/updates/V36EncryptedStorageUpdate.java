/*
 * Copies the app version and tutorial flag from the old settings storage into a new AppSettings
 * object, saves that through the current storage, then clears the old storage. It is queued like
 * any update and has no version gate.
 */
package com.zendetra.authy.models.updates;

import android.content.Context;

import com.zendetra.authy.models.AppSettings;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.storage.AppSettingsStorageOLD;
import com.zendetra.authy.util.Log;

public class V36EncryptedStorageUpdate extends DefaultUpdateTask {

    public V36EncryptedStorageUpdate(Context context, int storedAppVersion, UpdateTaskCallback updateTaskCallback) {
        super(context, storedAppVersion, updateTaskCallback);
    }

    @Override
    public boolean shouldRunUpdate() {
        return true; // run always.
    }

    @Override
    public void run() throws Throwable {
        Log.d("Running V36 Update");
        AppSettingsStorageOLD appSettingsStorageOLD = new AppSettingsStorageOLD(context);
        // With nothing saved in the old storage there is nothing to copy, and success is still
        // reported so that the chain goes on.
        if (appSettingsStorageOLD.isSaved()) {
            int appVersion = appSettingsStorageOLD.getAppVersion();
            boolean tutorialFinished = appSettingsStorageOLD.isTutorialFinished();
            AppSettingsStorage appSettingsStorage = new AppSettingsStorage(context);
            AppSettings settings = new AppSettings();
            settings.setAppVersion(appVersion);
            settings.setTutorialFinished(tutorialFinished);
            appSettingsStorage.save(settings);
            // Clearing comes only after the new save has returned, so a save that throws leaves
            // the old data in place and the failure goes to onFail.
            appSettingsStorageOLD.clear();
        }
        // Reporting success from inside run starts the next queued task within this call.
        updateTaskCallback.onSuccess(this);
    }
}
