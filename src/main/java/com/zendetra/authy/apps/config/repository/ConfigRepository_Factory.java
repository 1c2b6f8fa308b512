/*
 * Builds ConfigRepository objects for Dagger from six providers: remote, local and asset data
 * sources, a network-connection helper, the display metrics and a background coroutine dispatcher.
 * Each get() call takes one value from every provider and forwards them through newInstance to the
 * repository constructor, in the order the constructor declares. create() just wraps the providers
 * in a new factory, and newInstance serves callers that already hold the values. No state beyond
 * the provider references lives here.
 */
package com.zendetra.authy.apps.config.repository;

import android.util.DisplayMetrics;

import com.zendetra.authy.apps.config.datasource.AssetDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigApiDataSource;
import com.zendetra.authy.apps.config.datasource.ConfigLocalDataSource;
import com.zendetra.authy.util.NetworkConnectionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
  private final Provider<ConfigApiDataSource> configApiDataSourceProvider;

  private final Provider<ConfigLocalDataSource> configLocalDataSourceProvider;

  private final Provider<AssetDataSource> assetDataSourceProvider;

  private final Provider<NetworkConnectionHelper> networkConnectionHelperProvider;

  /**
   * Display metrics are a constructor input, so each repository built sees the metrics the
   * provider returns at the moment get() runs.
   */
  private final Provider<DisplayMetrics> displayMetricsProvider;

  /**
   * Handed to the repository as its background dispatcher; which threads it uses depends solely on
   * how the provider is bound.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public ConfigRepository_Factory(Provider<ConfigApiDataSource> configApiDataSourceProvider,
      Provider<ConfigLocalDataSource> configLocalDataSourceProvider,
      Provider<AssetDataSource> assetDataSourceProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.configApiDataSourceProvider = configApiDataSourceProvider;
    this.configLocalDataSourceProvider = configLocalDataSourceProvider;
    this.assetDataSourceProvider = assetDataSourceProvider;
    this.networkConnectionHelperProvider = networkConnectionHelperProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public ConfigRepository get() {
    // Nothing is cached, so two get() calls build two repositories.
    return newInstance(configApiDataSourceProvider.get(), configLocalDataSourceProvider.get(), assetDataSourceProvider.get(), networkConnectionHelperProvider.get(), displayMetricsProvider.get(), backgroundDispatcherProvider.get());
  }

  public static ConfigRepository_Factory create(
      Provider<ConfigApiDataSource> configApiDataSourceProvider,
      Provider<ConfigLocalDataSource> configLocalDataSourceProvider,
      Provider<AssetDataSource> assetDataSourceProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider,
      Provider<DisplayMetrics> displayMetricsProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new ConfigRepository_Factory(configApiDataSourceProvider, configLocalDataSourceProvider, assetDataSourceProvider, networkConnectionHelperProvider, displayMetricsProvider, backgroundDispatcherProvider);
  }

  public static ConfigRepository newInstance(ConfigApiDataSource configApiDataSource,
      ConfigLocalDataSource configLocalDataSource, AssetDataSource assetDataSource,
      NetworkConnectionHelper networkConnectionHelper, DisplayMetrics displayMetrics,
      CoroutineDispatcher backgroundDispatcher) {
    // Argument order mirrors the ConfigRepository constructor.
    return new ConfigRepository(configApiDataSource, configLocalDataSource, assetDataSource, networkConnectionHelper, displayMetrics, backgroundDispatcher);
  }
}
