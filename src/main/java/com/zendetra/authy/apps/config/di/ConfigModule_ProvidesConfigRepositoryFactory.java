/*
 * Exposes ConfigRepository under the ConfigRepositoryContract type. It fetches the concrete
 * repository from its provider and passes it through ConfigModule's providesConfigRepository,
 * whose result is what consumers of the contract receive. get runs this on each request, and
 * create and the static providesConfigRepository give the same result without going through get.
 */
package com.zendetra.authy.apps.config.di;

import com.zendetra.authy.apps.config.repository.ConfigRepository;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepositoryContract> {
  private final ConfigModule module;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public ConfigModule_ProvidesConfigRepositoryFactory(ConfigModule module,
      Provider<ConfigRepository> configRepositoryProvider) {
    this.module = module;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public ConfigRepositoryContract get() {
    return providesConfigRepository(module, configRepositoryProvider.get());
  }

  public static ConfigModule_ProvidesConfigRepositoryFactory create(ConfigModule module,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new ConfigModule_ProvidesConfigRepositoryFactory(module, configRepositoryProvider);
  }

  public static ConfigRepositoryContract providesConfigRepository(ConfigModule instance,
      ConfigRepository configRepository) {
    // checkNotNullFromProvides raises a NullPointerException when the module returns null, so the
    // contract binding is never null.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigRepository(configRepository));
  }
}
