/*
 * Checks the stored tokens and the master token, posting a HealthCheckFailedEvent for each one
 * that fails verification. Each token is checked when it asks to be or when forceCheck is set. The
 * master token is checked only when its own checker says so, whatever the value of forceCheck.
 */
package com.zendetra.authy.tasks;

import android.content.Context;

import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.HealthCheckFailedEvent;
import com.squareup.otto.Bus;

import java.util.List;

/**
 * Performs the health check on the Authy tokens and the master token
 *
 */
public class CheckSecretKeyTask extends BackgroundTask<Void> {

	private Bus bus;
	private TokensCollection tokensCollection;
	private MasterTokenChecker masterTokenChecker;
	private boolean forceCheck;
	
	public CheckSecretKeyTask(DefaultCallback<Void> callback, Context context, TokensCollection tokensCollection, Bus bus, boolean forceCheck) {
		super(callback);
		this.tokensCollection = tokensCollection;
		this.bus = bus;
		this.forceCheck = forceCheck;
		this.masterTokenChecker = new MasterTokenChecker(context);
	}

	public CheckSecretKeyTask(DefaultCallback<Void> callback, Context context, TokensCollection tokensCollection, Bus bus) {
		// Without an explicit flag, every token is checked.
		this(callback, context, tokensCollection, bus, true);
	}

	@Override
	public Void run() throws Exception {
		List<AuthyToken> authyTokens = tokensCollection.getAuthyTokens();
		for (AuthyToken authyToken : authyTokens) {
			// With forceCheck false and three tokens of which only one reports shouldVerify,
			// verify runs once and at most one event is posted.
			if(authyToken.shouldVerify() || forceCheck) {
				boolean verificationFailed = !authyToken.verify();
				if(verificationFailed) {
					bus.post(new HealthCheckFailedEvent(authyToken));
				}
			}
		}
		
		// Master token
		if(masterTokenChecker.shouldVerify()) {
			boolean verificationFailed = !masterTokenChecker.verify();
			if(verificationFailed) {
				// A null token marks a failure of the master token rather than of a listed one.
				bus.post(new HealthCheckFailedEvent(null));
			}
		}
		return null;
	}

}
