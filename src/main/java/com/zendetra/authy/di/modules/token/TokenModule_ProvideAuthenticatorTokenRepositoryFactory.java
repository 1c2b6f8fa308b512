/*
 * Dagger factory that builds an AuthenticatorTokenRepository from an AuthenticatorTokenApi and a
 * TokensCollectionAdapter. get() resolves both providers, and the static helper passes them to
 * TokenModule.INSTANCE and rejects a null result. The provider named storageCoordinatorProvider
 * supplies the value that reaches the module as its adapter argument.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.AuthenticatorTokenApi;
import com.zendetra.authy.data.token.repository.AuthenticatorTokenRepository;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideAuthenticatorTokenRepositoryFactory implements Factory<AuthenticatorTokenRepository> {
    private final Provider<AuthenticatorTokenApi> apiProvider;

    private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

    public TokenModule_ProvideAuthenticatorTokenRepositoryFactory(
            Provider<AuthenticatorTokenApi> apiProvider,
            Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
        this.apiProvider = apiProvider;
        this.storageCoordinatorProvider = storageCoordinatorProvider;
    }

    @Override
    public AuthenticatorTokenRepository get() {
        // The API provider is resolved first and the adapter provider second, following Java's
        // left-to-right evaluation of arguments.
        return provideAuthenticatorTokenRepository(apiProvider.get(), storageCoordinatorProvider.get());
    }

    public static TokenModule_ProvideAuthenticatorTokenRepositoryFactory create(
            Provider<AuthenticatorTokenApi> apiProvider,
            Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
        return new TokenModule_ProvideAuthenticatorTokenRepositoryFactory(apiProvider, storageCoordinatorProvider);
    }

    public static AuthenticatorTokenRepository provideAuthenticatorTokenRepository(
            AuthenticatorTokenApi api, TokensCollectionAdapter adapter) {
        // A null repository from the module is reported here as a NullPointerException instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideAuthenticatorTokenRepository(api, adapter));
    }
}
