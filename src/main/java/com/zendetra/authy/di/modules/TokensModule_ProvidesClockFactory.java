/*
 * Dagger factory for the AbstractToken.Clock binding: get() delegates to
 * TokensModule.providesClock through a static helper that rejects a null result.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.tokens.AbstractToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesClockFactory implements Factory<AbstractToken.Clock> {
    private final TokensModule module;

    public TokensModule_ProvidesClockFactory(TokensModule module) {
        this.module = module;
    }

    @Override
    public AbstractToken.Clock get() {
        // The factory holds no cached clock, so each call returns whatever the module method
        // builds at that moment.
        return providesClock(module);
    }

    public static TokensModule_ProvidesClockFactory create(TokensModule module) {
        return new TokensModule_ProvidesClockFactory(module);
    }

    public static AbstractToken.Clock providesClock(TokensModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providesClock());
    }
}
