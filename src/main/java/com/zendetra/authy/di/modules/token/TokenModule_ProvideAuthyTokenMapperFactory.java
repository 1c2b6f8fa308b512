/*
 * Dagger factory for AuthyTokenMapper that takes a Context from its provider and passes it to
 * TokenModule.INSTANCE through a static helper that rejects a null result.
 */
package com.zendetra.authy.di.modules.token;

import android.content.Context;

import com.zendetra.authy.data.token.repository.AuthyTokenMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideAuthyTokenMapperFactory implements Factory<AuthyTokenMapper> {
    private final Provider<Context> contextProvider;

    public TokenModule_ProvideAuthyTokenMapperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AuthyTokenMapper get() {
        // The Context is fetched on every call, and nothing is cached, so each get() builds its
        // mapper through the module.
        return provideAuthyTokenMapper(contextProvider.get());
    }

    public static TokenModule_ProvideAuthyTokenMapperFactory create(
            Provider<Context> contextProvider) {
        return new TokenModule_ProvideAuthyTokenMapperFactory(contextProvider);
    }

    public static AuthyTokenMapper provideAuthyTokenMapper(Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideAuthyTokenMapper(context));
    }
}
