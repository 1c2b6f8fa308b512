/*
 * Dagger factory for AuthenticatorToken.TokenDecryptor: get() calls the static helper, which asks
 * the stored TokensModule for a decryptor and throws if it gets null.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.AuthenticatorToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesTokenDecryptorFactory implements Factory<AuthenticatorToken.TokenDecryptor> {
    private final TokensModule module;

    public TokensModule_ProvidesTokenDecryptorFactory(TokensModule module) {
        this.module = module;
    }

    @Override
    public AuthenticatorToken.TokenDecryptor get() {
        // Every call delegates to the module method; the factory itself stores no decryptor
        // between calls.
        return providesTokenDecryptor(module);
    }

    public static TokensModule_ProvidesTokenDecryptorFactory create(TokensModule module) {
        return new TokensModule_ProvidesTokenDecryptorFactory(module);
    }

    public static AuthenticatorToken.TokenDecryptor providesTokenDecryptor(TokensModule instance) {
        // A null return from providesTokenDecryptor is turned into a NullPointerException at this
        // point.
        return Preconditions.checkNotNullFromProvides(instance.providesTokenDecryptor());
    }
}
