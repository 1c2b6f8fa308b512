/*
 * Maps the ConfigLoader interface to an implementation. It fetches a ConcreteConfigLoader from its
 * provider and hands it to ConfigModule's providesConfigLoader, whose return value becomes the
 * binding. get resolves the loader each time it is called, and the static create and
 * providesConfigLoader repeat these steps for callers without a factory.
 */
package com.zendetra.authy.apps.config.di;

import com.zendetra.authy.apps.config.loader.ConcreteConfigLoader;
import com.zendetra.authy.apps.config.loader.ConfigLoader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigModule_ProvidesConfigLoaderFactory implements Factory<ConfigLoader> {
  private final ConfigModule module;

  private final Provider<ConcreteConfigLoader> configLoaderProvider;

  public ConfigModule_ProvidesConfigLoaderFactory(ConfigModule module,
      Provider<ConcreteConfigLoader> configLoaderProvider) {
    this.module = module;
    this.configLoaderProvider = configLoaderProvider;
  }

  @Override
  public ConfigLoader get() {
    return providesConfigLoader(module, configLoaderProvider.get());
  }

  public static ConfigModule_ProvidesConfigLoaderFactory create(ConfigModule module,
      Provider<ConcreteConfigLoader> configLoaderProvider) {
    return new ConfigModule_ProvidesConfigLoaderFactory(module, configLoaderProvider);
  }

  public static ConfigLoader providesConfigLoader(ConfigModule instance,
      ConcreteConfigLoader configLoader) {
    // A null from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesConfigLoader(configLoader));
  }
}
