/*
 * Supplies an AccessTokenRepository assembled from a network data source, a local data source and
 * a DeviceHelper2. get() resolves the three providers in that order and passes the results to the
 * static provideAccessTokenRepository. That method calls the RegistrationAuthenticationModule
 * singleton and turns a null result into a NullPointerException. The class keeps only the
 * providers, so whether repository instances are shared depends on how the providers and the
 * module are scoped, not on this code.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.data.access_token.AccessTokenLocalDataSource;
import com.zendetra.authy.data.access_token.AccessTokenNetworkDataSource;
import com.zendetra.authy.data.access_token.AccessTokenRepository;
import com.zendetra.authy.util.DeviceHelper2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideAccessTokenRepositoryFactory implements Factory<AccessTokenRepository> {
  private final Provider<AccessTokenNetworkDataSource> accessTokenNetworkDataSourceProvider;

  private final Provider<AccessTokenLocalDataSource> accessTokenLocalDataSourceProvider;

  private final Provider<DeviceHelper2> deviceHelperProvider;

  public RegistrationAuthenticationModule_ProvideAccessTokenRepositoryFactory(
      Provider<AccessTokenNetworkDataSource> accessTokenNetworkDataSourceProvider,
      Provider<AccessTokenLocalDataSource> accessTokenLocalDataSourceProvider,
      Provider<DeviceHelper2> deviceHelperProvider) {
    this.accessTokenNetworkDataSourceProvider = accessTokenNetworkDataSourceProvider;
    this.accessTokenLocalDataSourceProvider = accessTokenLocalDataSourceProvider;
    this.deviceHelperProvider = deviceHelperProvider;
  }

  @Override
  public AccessTokenRepository get() {
    // Dependencies are resolved afresh on each call: network source first, then local source, then
    // the helper. If any provider throws, the remaining providers are not asked and no repository
    // is built.
    return provideAccessTokenRepository(accessTokenNetworkDataSourceProvider.get(), accessTokenLocalDataSourceProvider.get(), deviceHelperProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideAccessTokenRepositoryFactory create(
      Provider<AccessTokenNetworkDataSource> accessTokenNetworkDataSourceProvider,
      Provider<AccessTokenLocalDataSource> accessTokenLocalDataSourceProvider,
      Provider<DeviceHelper2> deviceHelperProvider) {
    return new RegistrationAuthenticationModule_ProvideAccessTokenRepositoryFactory(accessTokenNetworkDataSourceProvider, accessTokenLocalDataSourceProvider, deviceHelperProvider);
  }

  public static AccessTokenRepository provideAccessTokenRepository(
      AccessTokenNetworkDataSource accessTokenNetworkDataSource,
      AccessTokenLocalDataSource accessTokenLocalDataSource, DeviceHelper2 deviceHelper) {
    // The static entry point lets the three collaborators be passed in directly, bypassing the
    // providers. The non-null check on the module's result still applies.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideAccessTokenRepository(accessTokenNetworkDataSource, accessTokenLocalDataSource, deviceHelper));
  }
}
