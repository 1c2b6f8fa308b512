/*
 * Encrypts each given token with a password on a background task and marks it changed; the
 * callback receives a Void result.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthenticatorToken;

import java.util.List;

public class EncryptTokensTask extends BackgroundTask<Void> {
    private String password;
    private List<AuthenticatorToken> tokens;

    public EncryptTokensTask(String password, List<AuthenticatorToken> tokens, DefaultCallback<Void> callback) {
        super(callback);
        this.tokens = tokens;
        this.password = password;
    }

    @Override
    public Void run() throws Exception {
        for(AuthenticatorToken token : this.tokens) {
            // If encrypt throws, earlier tokens stay encrypted and marked changed, later ones are
            // left untouched, and the exception leaves run().
            token.encrypt(this.password);
            token.setChanged();
        }
        return null;
    }
}
