package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.Authy;
import com.google.gson.Gson;

import javax.inject.Inject;

public class AuthTokenFactory {

    @Inject
    Gson gson;

    @Inject
    Context context;

    /*
        This needs to be manually injected because this is not
        a managed class.
     */
    public AuthTokenFactory(Context context) {
        Authy.inject(context, this);
    }

    /**
     * Parses a serialized AuthenticatorToken JSON string with the injected Gson.
     */
    public AuthenticatorToken create(String serialized) {
        AuthenticatorToken token = gson.fromJson(serialized, AuthenticatorToken.class);
        Authy.inject(context, this);
        return token;
    }
}
