/*
 * Wraps an authenticator token as its DataEvent payload together with the Throwable passed at
 * construction, which getError returns unchanged.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.events.DataEvent;

public class TokenUploadingFailedEvent extends DataEvent<AuthenticatorToken>{

    private Throwable error;

    public TokenUploadingFailedEvent(AuthenticatorToken authenticatorToken, Throwable error){
        super(authenticatorToken);
        this.error = error;
    }

    public Throwable getError(){
        return error;
    }
}
