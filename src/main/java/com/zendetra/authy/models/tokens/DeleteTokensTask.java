/*
 * Deletes the given authenticator tokens on the server for one user, one request at a time, as a
 * BackgroundTask whose result goes to the callback.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.api.BackgroundTask;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.api.callbacks.DefaultCallback;
import com.zendetra.authy.models.AuthenticatorToken;

import java.util.ArrayList;
import java.util.List;

public class DeleteTokensTask extends BackgroundTask<List<AuthenticatorToken>> {
    private List<AuthenticatorToken> tokens;
    private AppsApi appsApi;
    private String userId;

    public DeleteTokensTask(String userId,AppsApi appsApi, List<AuthenticatorToken> tokens, DefaultCallback<List<AuthenticatorToken>> callback) {
        super(callback);
        this.tokens = tokens;
        this.appsApi = appsApi;
        this.userId = userId;
    }

    @Override
    public List<AuthenticatorToken> run() throws Exception {
        List<AuthenticatorToken> deletedTokens = new ArrayList<AuthenticatorToken>();
        for(AuthenticatorToken token : this.tokens) {
            // A token joins the result only after executeCall returns. If it throws, the loop ends
            // and run() rethrows, so tokens deleted earlier are never reported in a returned list.
            ResponseTransformationKt.executeCall(this.appsApi.deleteAuthenticatorToken(this.userId, token.getId()));
            deletedTokens.add(token);
        }
        return deletedTokens;
    }
}
