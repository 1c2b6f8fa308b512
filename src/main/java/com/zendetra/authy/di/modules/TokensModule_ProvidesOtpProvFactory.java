/*
 * Dagger factory for OtpProv that routes get() through a static helper to
 * TokensModule.providesOtpProv and rejects a null result.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.otp.OtpProv;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensModule_ProvidesOtpProvFactory implements Factory<OtpProv> {
    private final TokensModule module;

    public TokensModule_ProvidesOtpProvFactory(TokensModule module) {
        this.module = module;
    }

    @Override
    public OtpProv get() {
        // This factory keeps no instance of its own, so each call runs the module method again.
        return providesOtpProv(module);
    }

    public static TokensModule_ProvidesOtpProvFactory create(TokensModule module) {
        return new TokensModule_ProvidesOtpProvFactory(module);
    }

    public static OtpProv providesOtpProv(TokensModule instance) {
        // checkNotNullFromProvides fails fast with a NullPointerException if the module returns
        // null.
        return Preconditions.checkNotNullFromProvides(instance.providesOtpProv());
    }
}
