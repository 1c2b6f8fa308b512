/*
 * Supplies an ExceptionLogger built from the AnalyticsApiConfig, the same config type that the log
 * service and JWT provider factories in this package take. get resolves the config on each call,
 * and AnalyticsModule.INSTANCE.provideExceptionLogger builds the logger. The sender factory then
 * receives that logger as one of its seven inputs.
 */
package com.zendetra.analytics.di;

import com.zendetra.analytics.sender.AnalyticsApiConfig;
import com.zendetra.analytics.sender.ExceptionLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideExceptionLoggerFactory implements Factory<ExceptionLogger> {
  private final Provider<AnalyticsApiConfig> analyticsApiConfigProvider;

  public AnalyticsModule_ProvideExceptionLoggerFactory(
      Provider<AnalyticsApiConfig> analyticsApiConfigProvider) {
    this.analyticsApiConfigProvider = analyticsApiConfigProvider;
  }

  @Override
  public ExceptionLogger get() {
    return provideExceptionLogger(analyticsApiConfigProvider.get());
  }

  public static AnalyticsModule_ProvideExceptionLoggerFactory create(
      Provider<AnalyticsApiConfig> analyticsApiConfigProvider) {
    return new AnalyticsModule_ProvideExceptionLoggerFactory(analyticsApiConfigProvider);
  }

  public static ExceptionLogger provideExceptionLogger(AnalyticsApiConfig analyticsApiConfig) {
    // A null logger from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideExceptionLogger(analyticsApiConfig));
  }
}
