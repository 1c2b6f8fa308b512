/*
 * Dagger factory that builds an AuthyTokenRepository from three dependencies: an AuthyTokenApi, a
 * TokensCollectionAdapter and an AuthyTokenMapper. get() resolves all three providers and the
 * static helper passes them in that order to TokenModule.INSTANCE, then checks the result for
 * null. The mapper dependency can come from the AuthyTokenMapper factory that builds its value
 * from a Context.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.AuthyTokenApi;
import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.AuthyTokenRepository;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideAuthyTokenRepositoryFactory implements Factory<AuthyTokenRepository> {
    private final Provider<AuthyTokenApi> authyTokenApiProvider;

    /**
     * Supplies the TokensCollectionAdapter that the module receives as its storageCoordinator
     * argument.
     */
    private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

    private final Provider<AuthyTokenMapper> authyTokenMapperProvider;

    public TokenModule_ProvideAuthyTokenRepositoryFactory(
            Provider<AuthyTokenApi> authyTokenApiProvider,
            Provider<TokensCollectionAdapter> storageCoordinatorProvider,
            Provider<AuthyTokenMapper> authyTokenMapperProvider) {
        this.authyTokenApiProvider = authyTokenApiProvider;
        this.storageCoordinatorProvider = storageCoordinatorProvider;
        this.authyTokenMapperProvider = authyTokenMapperProvider;
    }

    @Override
    public AuthyTokenRepository get() {
        // Arguments are evaluated left to right, so the providers are resolved in the order API,
        // storage, mapper; if one throws, the ones after it are not reached.
        return provideAuthyTokenRepository(authyTokenApiProvider.get(), storageCoordinatorProvider.get(), authyTokenMapperProvider.get());
    }

    public static TokenModule_ProvideAuthyTokenRepositoryFactory create(
            Provider<AuthyTokenApi> authyTokenApiProvider,
            Provider<TokensCollectionAdapter> storageCoordinatorProvider,
            Provider<AuthyTokenMapper> authyTokenMapperProvider) {
        return new TokenModule_ProvideAuthyTokenRepositoryFactory(authyTokenApiProvider, storageCoordinatorProvider, authyTokenMapperProvider);
    }

    public static AuthyTokenRepository provideAuthyTokenRepository(AuthyTokenApi authyTokenApi,
            TokensCollectionAdapter storageCoordinator, AuthyTokenMapper mapper) {
        // A null result from the module becomes a NullPointerException here, so consumers never
        // receive a null repository.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideAuthyTokenRepository(authyTokenApi, storageCoordinator, mapper));
    }
}
