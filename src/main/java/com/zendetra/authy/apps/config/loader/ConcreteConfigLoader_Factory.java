/*
 * Builds ConcreteConfigLoader objects for Dagger from seven providers, one per constructor
 * argument. The constructor or create() stores the providers once. Each get() call then asks every
 * provider for a value and hands them to newInstance, which calls the loader's constructor in a
 * fixed order. newInstance can also be called directly with ready-made values, which skips the
 * providers. The factory keeps no state besides the providers and caches nothing it builds.
 */
package com.zendetra.authy.apps.config.loader;

import android.content.Context;

import com.zendetra.authy.apps.config.loader.cache.ConfigCache;
import com.zendetra.authy.apps.config.loader.cache.LogoCache;
import com.zendetra.authy.apps.config.repository.ConfigRepositoryContract;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConcreteConfigLoader_Factory implements Factory<ConcreteConfigLoader> {
  private final Provider<ConfigRepositoryContract> configRepositoryProvider;

  private final Provider<LogoCache> logoCacheProvider;

  private final Provider<ConfigCache> configCacheProvider;

  /**
   * Has the same type as configCacheProvider, so only argument position tells the two caches
   * apart. Swapping the third and fourth arguments of the constructor or create() still compiles
   * but puts each cache in the other's slot.
   */
  private final Provider<ConfigCache> oldLogosConfigCacheProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

  private final Provider<Context> contextProvider;

  public ConcreteConfigLoader_Factory(Provider<ConfigRepositoryContract> configRepositoryProvider,
      Provider<LogoCache> logoCacheProvider, Provider<ConfigCache> configCacheProvider,
      Provider<ConfigCache> oldLogosConfigCacheProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesProvider,
      Provider<Context> contextProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.logoCacheProvider = logoCacheProvider;
    this.configCacheProvider = configCacheProvider;
    this.oldLogosConfigCacheProvider = oldLogosConfigCacheProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConcreteConfigLoader get() {
    // Whether each call yields a new or a shared object depends on the providers' own scoping,
    // since this method stores nothing between calls.
    return newInstance(configRepositoryProvider.get(), logoCacheProvider.get(), configCacheProvider.get(), oldLogosConfigCacheProvider.get(), mainDispatcherProvider.get(), userPreferencesProvider.get(), contextProvider.get());
  }

  public static ConcreteConfigLoader_Factory create(
      Provider<ConfigRepositoryContract> configRepositoryProvider,
      Provider<LogoCache> logoCacheProvider, Provider<ConfigCache> configCacheProvider,
      Provider<ConfigCache> oldLogosConfigCacheProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesProvider,
      Provider<Context> contextProvider) {
    return new ConcreteConfigLoader_Factory(configRepositoryProvider, logoCacheProvider, configCacheProvider, oldLogosConfigCacheProvider, mainDispatcherProvider, userPreferencesProvider, contextProvider);
  }

  public static ConcreteConfigLoader newInstance(ConfigRepositoryContract configRepository,
      LogoCache logoCache, ConfigCache configCache, ConfigCache oldLogosConfigCache,
      CoroutineDispatcher mainDispatcher, UserPreferencesRepositoryContract userPreferences,
      Context context) {
    // Argument order must match the ConcreteConfigLoader constructor exactly.
    return new ConcreteConfigLoader(configRepository, logoCache, configCache, oldLogosConfigCache, mainDispatcher, userPreferences, context);
  }
}
