/*
 * Background task whose run returns null, built with a callback whose success and failure handlers
 * both do nothing. The constructor takes the AppsApi from ApiContainer.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.models.api.ApiContainer;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.AppsApi;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;

public class SyncAuthenticatorTokensConfig extends BackgroundTask<Void> {

    private final AppsApi appsApi;

    public SyncAuthenticatorTokensConfig() {
        // getCallback must be static because it is evaluated as the super(...) argument, before
        // the instance exists.
        super(getCallback());
        appsApi = ApiContainer.get().getAppsApi();
    }

    @Override
    public Void run() throws Exception {
        return null;
    }

    private static DefaultCallback<Void> getCallback() {
        return new DefaultCallback<Void>() {
            @Override
            public void onSuccess(Void object) {

            }

            @Override
            public void onFail(Throwable t) {

            }
        };
    }


}
