/*
 * Background health check that verifies every Authy token in the collection and then the master
 * token. It posts a HealthCheckFailedEvent on the bus for each failure, and the master-token
 * failure carries a null token. A token is verified when its own shouldVerify says so or when
 * forceCheck is set. The shorter constructor sets forceCheck to true.
 */
package com.zendetra.authy.models.tasks;

import android.content.Context;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.MasterTokenChecker;
import com.zendetra.authy.models.data.sync.AuthyToken;
import com.zendetra.authy.models.events.HealthCheckFailedEvent;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.squareup.otto.Bus;

@Deprecated
public class CheckSecretKeyTask extends BackgroundTask<Void> {

    /**
     * When true, every token is verified even if its shouldVerify returns false.
     */
    private boolean forceCheck;
    private TokensCollection tokensCollection;
    private MasterTokenChecker masterTokenChecker;
    private Bus bus;

    public CheckSecretKeyTask(DefaultCallback<Void> callback, Context context, TokensCollection tokensCollection, Bus bus, boolean forceCheck) {
        super(callback);
        this.tokensCollection = tokensCollection;
        this.bus = bus;
        this.forceCheck = forceCheck;
        masterTokenChecker = new MasterTokenChecker(context);
    }

    public CheckSecretKeyTask(DefaultCallback<Void> callback, Context context, TokensCollection tokensCollection, Bus bus) {
        this(callback, context, tokensCollection, bus, true);
    }

    @Override
    public Void run() throws Exception {

        for (AuthyToken token : tokensCollection.getAuthyTokens()) {
            // Short-circuits: verify runs only when the token needs checking or forceCheck is set,
            // and an event is posted only when verify returns false.
            if ((token.shouldVerify() || forceCheck) && !token.verify()) {
                bus.post(new HealthCheckFailedEvent(token));
            }
        }

        // The master-token check ignores forceCheck and depends only on its own shouldVerify.
        if (masterTokenChecker.shouldVerify() && !masterTokenChecker.verify()) {
            bus.post(new HealthCheckFailedEvent(null));
        }

        return null;
    }

}
