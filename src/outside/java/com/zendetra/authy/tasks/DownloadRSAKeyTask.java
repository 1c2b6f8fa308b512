/*
 * Runs RSAKey.getAndConfigurePrivateKey as a background task. It builds its own
 * VoidDefaultCallback, so callers supply no callback.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.models.RSAKey;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.callbacks.VoidDefaultCallback;

public class DownloadRSAKeyTask extends BackgroundTask<Void> {

	public DownloadRSAKeyTask() {
		super(new VoidDefaultCallback<Void>());
	}

	@Override
	public Void run() throws Exception {
		RSAKey.getAndConfigurePrivateKey();
		return null;
	}

}
