/*
 * Dagger factory for BitmapConverter that takes a Context from its provider and passes it through
 * a static helper to TokenModule.INSTANCE, throwing if the module returns null.
 */
package com.zendetra.authy.di.modules.token;

import android.content.Context;

import com.zendetra.authy.presentation.token.ui.BitmapConverter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideBitmapConverterFactory implements Factory<BitmapConverter> {
    private final Provider<Context> contextProvider;

    public TokenModule_ProvideBitmapConverterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BitmapConverter get() {
        // The factory caches nothing, so each call resolves a Context and runs the module method
        // again.
        return provideBitmapConverter(contextProvider.get());
    }

    public static TokenModule_ProvideBitmapConverterFactory create(
            Provider<Context> contextProvider) {
        return new TokenModule_ProvideBitmapConverterFactory(contextProvider);
    }

    public static BitmapConverter provideBitmapConverter(Context context) {
        // A null converter from the module is turned into a NullPointerException before it can be
        // injected.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideBitmapConverter(context));
    }
}
