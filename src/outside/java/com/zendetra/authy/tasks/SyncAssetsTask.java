/*
 * Background task that has the injected AssetsManager sync assets for the injected
 * TokensCollection. It returns the boolean result to a VoidDefaultCallback.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.util.AssetsManager;

import javax.inject.Inject;

public class SyncAssetsTask extends BackgroundTask<Boolean> {

    @Inject
    TokensCollection tokensCollection;

    @Inject
    AssetsManager assetsManager;

    public SyncAssetsTask(Context context) {
        super(new VoidDefaultCallback<Boolean>());
        // run depends on this constructor call having filled both @Inject fields.
        Authy.inject(context, this);
    }

    @Override
    public Boolean run() throws Exception {
        // The sync runs on the task's thread; any exception it throws propagates out of run.
        boolean synced = assetsManager.sync(tokensCollection);
        return synced;
    }
}
