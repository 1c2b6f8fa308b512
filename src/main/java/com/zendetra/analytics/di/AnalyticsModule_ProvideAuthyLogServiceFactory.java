/*
 * Supplies the AuthyLogsService from an AnalyticsApiConfig, which get resolves from its provider,
 * through AnalyticsModule.INSTANCE.provideAuthyLogService. Unlike the two JWT service factories,
 * it takes a config rather than a Retrofit instance.
 */
package com.zendetra.analytics.di;

import com.zendetra.analytics.api.AuthyLogsService;
import com.zendetra.analytics.sender.AnalyticsApiConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAuthyLogServiceFactory implements Factory<AuthyLogsService> {
  private final Provider<AnalyticsApiConfig> configProvider;

  public AnalyticsModule_ProvideAuthyLogServiceFactory(
      Provider<AnalyticsApiConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AuthyLogsService get() {
    return provideAuthyLogService(configProvider.get());
  }

  public static AnalyticsModule_ProvideAuthyLogServiceFactory create(
      Provider<AnalyticsApiConfig> configProvider) {
    return new AnalyticsModule_ProvideAuthyLogServiceFactory(configProvider);
  }

  public static AuthyLogsService provideAuthyLogService(AnalyticsApiConfig config) {
    // Throws a NullPointerException if the module returns null, so the sender factory that takes
    // this service as its API gateway never receives null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAuthyLogService(config));
  }
}
