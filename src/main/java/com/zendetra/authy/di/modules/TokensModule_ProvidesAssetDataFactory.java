/*
 * Dagger factory that builds AssetData by passing the stored TokensModule and a Context from its
 * provider to TokensModule.providesAssetData. get() goes through the static helper, which also
 * rejects a null result from the module.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.AssetData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokensModule_ProvidesAssetDataFactory implements Factory<AssetData> {
    private final TokensModule module;

    private final Provider<Context> contextProvider;

    public TokensModule_ProvidesAssetDataFactory(
            TokensModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AssetData get() {
        // The Context provider is queried on every get(), which matches the unscoped binding that
        // builds a new AssetData per call.
        return providesAssetData(module, contextProvider.get());
    }

    public static TokensModule_ProvidesAssetDataFactory create(
            TokensModule module, Provider<Context> contextProvider) {
        return new TokensModule_ProvidesAssetDataFactory(module, contextProvider);
    }

    public static AssetData providesAssetData(TokensModule instance, Context context) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so consumers never receive a null AssetData.
        return Preconditions.checkNotNullFromProvides(instance.providesAssetData(context));
    }
}
