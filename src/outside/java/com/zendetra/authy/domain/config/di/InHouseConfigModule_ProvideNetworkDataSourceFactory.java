/*
 * Wraps the config-server API in a network data source. get() resolves a ConfigServerApi from its
 * provider and passes it via provideNetworkDataSource to InHouseConfigModule.INSTANCE. This
 * factory takes no Context, so its only input is the API object.
 */
package com.zendetra.authy.domain.config.di;

import com.zendetra.authy.api.apis.ConfigServerApi;
import com.zendetra.authy.domain.config.repository.InHouseConfigNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InHouseConfigModule_ProvideNetworkDataSourceFactory implements Factory<InHouseConfigNetworkDataSource> {
  private final Provider<ConfigServerApi> configServerApiProvider;

  public InHouseConfigModule_ProvideNetworkDataSourceFactory(
      Provider<ConfigServerApi> configServerApiProvider) {
    this.configServerApiProvider = configServerApiProvider;
  }

  @Override
  public InHouseConfigNetworkDataSource get() {
    return provideNetworkDataSource(configServerApiProvider.get());
  }

  public static InHouseConfigModule_ProvideNetworkDataSourceFactory create(
      Provider<ConfigServerApi> configServerApiProvider) {
    return new InHouseConfigModule_ProvideNetworkDataSourceFactory(configServerApiProvider);
  }

  public static InHouseConfigNetworkDataSource provideNetworkDataSource(
      ConfigServerApi configServerApi) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException at the point
    // of provision, rather than later at first use.
    return Preconditions.checkNotNullFromProvides(InHouseConfigModule.INSTANCE.provideNetworkDataSource(configServerApi));
  }
}
