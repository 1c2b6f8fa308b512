/*
 * Dagger factory that builds a ConfigNetworkDataSource from a ConfigGeneratorApi and a
 * UserRepository. get() resolves both providers and the static helper hands them to
 * TokenModule.INSTANCE, rejecting a null result. The data source built here can feed the
 * CustomLogoRepository factory through its ConfigNetworkDataSource provider.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.apps.config.datasource.ConfigNetworkDataSource;
import com.zendetra.authy.data.token.network.ConfigGeneratorApi;
import com.zendetra.authy.data.user.repository.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideConfigNetworkDataSourceFactory implements Factory<ConfigNetworkDataSource> {
    private final Provider<ConfigGeneratorApi> configApiProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    public TokenModule_ProvideConfigNetworkDataSourceFactory(
            Provider<ConfigGeneratorApi> configApiProvider,
            Provider<UserRepository> userRepositoryProvider) {
        this.configApiProvider = configApiProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ConfigNetworkDataSource get() {
        // The config API provider is resolved before the user repository provider, because Java
        // evaluates arguments left to right.
        return provideConfigNetworkDataSource(configApiProvider.get(), userRepositoryProvider.get());
    }

    public static TokenModule_ProvideConfigNetworkDataSourceFactory create(
            Provider<ConfigGeneratorApi> configApiProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new TokenModule_ProvideConfigNetworkDataSourceFactory(configApiProvider, userRepositoryProvider);
    }

    public static ConfigNetworkDataSource provideConfigNetworkDataSource(
            ConfigGeneratorApi configApi, UserRepository userRepository) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
        // a missing data source fails at injection time.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideConfigNetworkDataSource(configApi, userRepository));
    }
}
