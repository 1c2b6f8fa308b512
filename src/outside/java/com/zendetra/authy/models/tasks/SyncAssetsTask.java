/*
 * Background task that asks AuthyAssetsManager to sync against the injected TokensCollection and
 * returns that call's Boolean.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import javax.inject.Inject;

public class SyncAssetsTask extends BackgroundTask<Boolean> {

    @Inject AuthyAssetsManager assetsManager;
    @Inject TokensCollection tokensCollection;

    public SyncAssetsTask(Context context) {
        // The callback is a VoidDefaultCallback, and injection happens here so run can use both
        // fields immediately.
        super(new VoidDefaultCallback<Boolean>());
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public Boolean run() throws Exception {
        return assetsManager.sync(tokensCollection);
    }

}
