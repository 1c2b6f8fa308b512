/*
 * Dagger factory that builds a CustomLogoRepository from five dependencies: a local config source,
 * an asset source, a network config source, a logo cache and an image decoder. get() resolves each
 * provider and passes the values, in that fixed order, to the static helper. The helper calls the
 * shared TokenModule.INSTANCE and rejects a null result, and because the module is reached through
 * INSTANCE, no module object is stored. The network source may come from the
 * ConfigNetworkDataSource factory.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.apps.config.datasource.AssetDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigNetworkDataSource;
import com.zendetra.authy.apps.config.datasource.CustomLogoCacheDataSource;
import com.zendetra.authy.data.token.repository.CustomLogoImageDecoder;
import com.zendetra.authy.data.token.repository.CustomLogoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideCustomLogoRepositoryFactory implements Factory<CustomLogoRepository> {
    private final Provider<ConfigLocalDataSource> configLocalDataSourceProvider;

    private final Provider<AssetDataSource> assetDataSourceProvider;

    private final Provider<ConfigNetworkDataSource> configNetworkDataSourceProvider;

    /**
     * Supplies the cache that reaches the module as its customLogoCache argument.
     */
    private final Provider<CustomLogoCacheDataSource> customLogoCacheDataSourceProvider;

    private final Provider<CustomLogoImageDecoder> customLogoImageDecoderProvider;

    public TokenModule_ProvideCustomLogoRepositoryFactory(
            Provider<ConfigLocalDataSource> configLocalDataSourceProvider,
            Provider<AssetDataSource> assetDataSourceProvider,
            Provider<ConfigNetworkDataSource> configNetworkDataSourceProvider,
            Provider<CustomLogoCacheDataSource> customLogoCacheDataSourceProvider,
            Provider<CustomLogoImageDecoder> customLogoImageDecoderProvider) {
        this.configLocalDataSourceProvider = configLocalDataSourceProvider;
        this.assetDataSourceProvider = assetDataSourceProvider;
        this.configNetworkDataSourceProvider = configNetworkDataSourceProvider;
        this.customLogoCacheDataSourceProvider = customLogoCacheDataSourceProvider;
        this.customLogoImageDecoderProvider = customLogoImageDecoderProvider;
    }

    @Override
    public CustomLogoRepository get() {
        // The five providers are resolved left to right in Java argument order: local config,
        // assets, network config, cache, decoder. If one of them throws, the later ones are never
        // asked and the module is not called. When editing, keep this order matched to the static
        // helper's parameters, because the module's parameter types alone fix which value goes
        // where.
        return provideCustomLogoRepository(configLocalDataSourceProvider.get(), assetDataSourceProvider.get(), configNetworkDataSourceProvider.get(), customLogoCacheDataSourceProvider.get(), customLogoImageDecoderProvider.get());
    }

    public static TokenModule_ProvideCustomLogoRepositoryFactory create(
            Provider<ConfigLocalDataSource> configLocalDataSourceProvider,
            Provider<AssetDataSource> assetDataSourceProvider,
            Provider<ConfigNetworkDataSource> configNetworkDataSourceProvider,
            Provider<CustomLogoCacheDataSource> customLogoCacheDataSourceProvider,
            Provider<CustomLogoImageDecoder> customLogoImageDecoderProvider) {
        return new TokenModule_ProvideCustomLogoRepositoryFactory(configLocalDataSourceProvider, assetDataSourceProvider, configNetworkDataSourceProvider, customLogoCacheDataSourceProvider, customLogoImageDecoderProvider);
    }

    public static CustomLogoRepository provideCustomLogoRepository(
            ConfigLocalDataSource configLocalDataSource, AssetDataSource assetDataSource,
            ConfigNetworkDataSource configNetworkDataSource,
            CustomLogoCacheDataSource customLogoCache,
            CustomLogoImageDecoder customLogoImageDecoder) {
        // checkNotNullFromProvides turns a null repository from the module into a
        // NullPointerException at injection time instead of letting a null reach callers.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideCustomLogoRepository(configLocalDataSource, assetDataSource, configNetworkDataSource, customLogoCache, customLogoImageDecoder));
    }
}
