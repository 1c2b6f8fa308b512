/*
 * Keeps only authenticator tokens whose shouldUpload() returns true; a null token throws
 * NullPointerException.
 */
package com.zendetra.authy.models.tokens;

import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.BaseCollection;

class FilterUploadTokens implements BaseCollection.Filter<AuthenticatorToken>{

    @Override
    public boolean include(AuthenticatorToken authenticatorToken){
        return authenticatorToken.shouldUpload();
    }
}
