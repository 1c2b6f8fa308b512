/*
 * Background task that asks AuthenticatorAssetsRepository to sync. The repository field is filled
 * by the app's dependency component inside the constructor, so run depends on construction having
 * completed that injection.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;

import javax.inject.Inject;

@Deprecated
public class SyncAuthenticatorAssetsTask extends BackgroundTask<Void> {

    @Inject
    AuthenticatorAssetsRepository authenticatorAssetsRepository;

    public SyncAuthenticatorAssetsTask(Context context) {
        super(new VoidDefaultCallback<Void>());
        // Fills authenticatorAssetsRepository. The field is package-visible so the generated
        // injector in this package can assign it directly.
        Authy.getDiComponent(context).inject(this);
    }

    @Override
    public Void run() throws Exception {
        authenticatorAssetsRepository.sync();
        return null;
    }
}
