/*
 * Dagger factory that builds an AuthenticatorTokenConfigRepository from a TokensConfig. get()
 * resolves the config provider, and the static helper passes the value to TokenModule.INSTANCE and
 * throws if the module returns null.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.repository.AuthenticatorTokenConfigRepository;
import com.zendetra.authy.models.tokens.TokensConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideAuthenticatorTokenConfigRepositoryFactory implements Factory<AuthenticatorTokenConfigRepository> {
    /**
     * The provider is read on each get(), so each repository built here receives the TokensConfig
     * current at that call.
     */
    private final Provider<TokensConfig> tokensConfigProvider;

    public TokenModule_ProvideAuthenticatorTokenConfigRepositoryFactory(
            Provider<TokensConfig> tokensConfigProvider) {
        this.tokensConfigProvider = tokensConfigProvider;
    }

    @Override
    public AuthenticatorTokenConfigRepository get() {
        return provideAuthenticatorTokenConfigRepository(tokensConfigProvider.get());
    }

    public static TokenModule_ProvideAuthenticatorTokenConfigRepositoryFactory create(
            Provider<TokensConfig> tokensConfigProvider) {
        return new TokenModule_ProvideAuthenticatorTokenConfigRepositoryFactory(tokensConfigProvider);
    }

    public static AuthenticatorTokenConfigRepository provideAuthenticatorTokenConfigRepository(
            TokensConfig tokensConfig) {
        // No module instance is stored because the module method is reached through the shared
        // INSTANCE.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideAuthenticatorTokenConfigRepository(tokensConfig));
    }
}
