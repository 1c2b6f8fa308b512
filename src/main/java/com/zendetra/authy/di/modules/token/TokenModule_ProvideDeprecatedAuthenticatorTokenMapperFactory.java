/*
 * Dagger factory for DeprecatedAuthenticatorTokenMapper that takes a Context from its provider and
 * passes it through a static helper to TokenModule.INSTANCE, which must return a non-null mapper.
 */
package com.zendetra.authy.di.modules.token;

import android.content.Context;

import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideDeprecatedAuthenticatorTokenMapperFactory implements Factory<DeprecatedAuthenticatorTokenMapper> {
    private final Provider<Context> contextProvider;

    public TokenModule_ProvideDeprecatedAuthenticatorTokenMapperFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeprecatedAuthenticatorTokenMapper get() {
        // The Context is resolved on every call, and the factory keeps no mapper, so each get()
        // reaches the module method.
        return provideDeprecatedAuthenticatorTokenMapper(contextProvider.get());
    }

    public static TokenModule_ProvideDeprecatedAuthenticatorTokenMapperFactory create(
            Provider<Context> contextProvider) {
        return new TokenModule_ProvideDeprecatedAuthenticatorTokenMapperFactory(contextProvider);
    }

    public static DeprecatedAuthenticatorTokenMapper provideDeprecatedAuthenticatorTokenMapper(
            Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
        // failed build shows up when the mapper is injected rather than when it is first used.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideDeprecatedAuthenticatorTokenMapper(context));
    }
}
