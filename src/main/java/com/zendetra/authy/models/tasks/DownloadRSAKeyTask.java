/*
 * Background task that fetches and configures the RSA private key only when RSAKey reports it is
 * not configured, so a run after a successful setup does nothing.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.VoidDefaultCallback;
import com.zendetra.authy.models.RSAKey;

public class DownloadRSAKeyTask extends BackgroundTask<Void> {

    public DownloadRSAKeyTask() {
        super(new VoidDefaultCallback<Void>());
    }

    @Override
    public Void run() throws Exception {
        if (!RSAKey.isConfigured()) {
            RSAKey.getAndConfigurePrivateKey();
        }

        return null;
    }
}
