/*
 * Produces ConfigApiDataSource objects from a ConfigApi and a UserIdProvider, each taken from a
 * provider, by calling the constructor through newInstance. get does the resolving, while create
 * and newInstance let callers build either the factory or the data source on its own.
 */
package com.zendetra.authy.apps.config.datasource;

import com.zendetra.authy.apps.config.api.ConfigApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigApiDataSource_Factory implements Factory<ConfigApiDataSource> {
  private final Provider<ConfigApi> configApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  public ConfigApiDataSource_Factory(Provider<ConfigApi> configApiProvider,
      Provider<UserIdProvider> userIdProvider) {
    this.configApiProvider = configApiProvider;
    this.userIdProvider = userIdProvider;
  }

  @Override
  public ConfigApiDataSource get() {
    // Every call builds a fresh ConfigApiDataSource, even if the two providers return shared
    // objects.
    return newInstance(configApiProvider.get(), userIdProvider.get());
  }

  public static ConfigApiDataSource_Factory create(Provider<ConfigApi> configApiProvider,
      Provider<UserIdProvider> userIdProvider) {
    return new ConfigApiDataSource_Factory(configApiProvider, userIdProvider);
  }

  public static ConfigApiDataSource newInstance(ConfigApi configApi, UserIdProvider userIdProvider) {
    return new ConfigApiDataSource(configApi, userIdProvider);
  }
}
