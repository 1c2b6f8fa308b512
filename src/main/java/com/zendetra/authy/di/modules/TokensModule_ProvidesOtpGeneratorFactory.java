/*
 * Dagger factory for OtpGenerator that forwards get() to TokensModule.providesOtpGenerator on the
 * stored module and checks that the result is not null.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.otp.OtpGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesOtpGeneratorFactory implements Factory<OtpGenerator> {
    private final TokensModule module;

    public TokensModule_ProvidesOtpGeneratorFactory(TokensModule module) {
        this.module = module;
    }

    @Override
    public OtpGenerator get() {
        // Nothing is cached here, so each call reaches the module method and receives whatever it
        // returns.
        return providesOtpGenerator(module);
    }

    public static TokensModule_ProvidesOtpGeneratorFactory create(TokensModule module) {
        return new TokensModule_ProvidesOtpGeneratorFactory(module);
    }

    public static OtpGenerator providesOtpGenerator(TokensModule instance) {
        // A null from the module becomes a NullPointerException here instead of reaching an
        // injected field.
        return Preconditions.checkNotNullFromProvides(instance.providesOtpGenerator());
    }
}
