/*
 * Supplies an AnalyticsSender to the dependency graph by pulling seven collaborators from their
 * providers and handing them to AnalyticsModule.INSTANCE.provideAnalyticsSender. The constructor
 * and create only store the providers. Nothing is resolved until get runs, so a failing provider
 * shows up at the first get and not at construction. The static provideAnalyticsSender lets a
 * caller that already holds the instances skip the providers. Both paths go through the same null
 * check on the module's result.
 */
package com.zendetra.analytics.di;

import com.zendetra.analytics.api.AuthyLogsService;
import com.zendetra.analytics.sender.AnalyticsSender;
import com.zendetra.analytics.sender.EventObfuscator;
import com.zendetra.analytics.sender.ExceptionLogger;
import com.zendetra.analytics.sender.JwtProvider;
import com.zendetra.analytics.sender.SendAnalyticsWorkScheduler;
import com.zendetra.common.utils.NetworkConnectivityChecker;
import com.zendetra.database.dao.AnalyticsEventDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideAnalyticsSenderFactory implements Factory<AnalyticsSender> {
  /**
   * Each dependency is held as an unresolved Provider so resolution waits until get. The seven
   * fields follow the parameter order of the module method they feed.
   */
  private final Provider<EventObfuscator> eventObfuscatorProvider;

  private final Provider<JwtProvider> jwtProvider;

  private final Provider<AuthyLogsService> apiGatewayProvider;

  private final Provider<AnalyticsEventDao> localDataSourceProvider;

  private final Provider<ExceptionLogger> exceptionLoggerProvider;

  private final Provider<SendAnalyticsWorkScheduler> sendAnalyticsWorkSchedulerProvider;

  private final Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider;

  public AnalyticsModule_ProvideAnalyticsSenderFactory(
      Provider<EventObfuscator> eventObfuscatorProvider, Provider<JwtProvider> jwtProvider,
      Provider<AuthyLogsService> apiGatewayProvider,
      Provider<AnalyticsEventDao> localDataSourceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SendAnalyticsWorkScheduler> sendAnalyticsWorkSchedulerProvider,
      Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider) {
    this.eventObfuscatorProvider = eventObfuscatorProvider;
    this.jwtProvider = jwtProvider;
    this.apiGatewayProvider = apiGatewayProvider;
    this.localDataSourceProvider = localDataSourceProvider;
    this.exceptionLoggerProvider = exceptionLoggerProvider;
    this.sendAnalyticsWorkSchedulerProvider = sendAnalyticsWorkSchedulerProvider;
    this.networkConnectivityCheckerProvider = networkConnectivityCheckerProvider;
  }

  @Override
  public AnalyticsSender get() {
    return provideAnalyticsSender(eventObfuscatorProvider.get(), jwtProvider.get(), apiGatewayProvider.get(), localDataSourceProvider.get(), exceptionLoggerProvider.get(), sendAnalyticsWorkSchedulerProvider.get(), networkConnectivityCheckerProvider.get());
  }

  /**
   * Returns a new factory on every call, with no shared instance, because each factory holds its
   * own set of providers.
   */
  public static AnalyticsModule_ProvideAnalyticsSenderFactory create(
      Provider<EventObfuscator> eventObfuscatorProvider, Provider<JwtProvider> jwtProvider,
      Provider<AuthyLogsService> apiGatewayProvider,
      Provider<AnalyticsEventDao> localDataSourceProvider,
      Provider<ExceptionLogger> exceptionLoggerProvider,
      Provider<SendAnalyticsWorkScheduler> sendAnalyticsWorkSchedulerProvider,
      Provider<NetworkConnectivityChecker> networkConnectivityCheckerProvider) {
    return new AnalyticsModule_ProvideAnalyticsSenderFactory(eventObfuscatorProvider, jwtProvider, apiGatewayProvider, localDataSourceProvider, exceptionLoggerProvider, sendAnalyticsWorkSchedulerProvider, networkConnectivityCheckerProvider);
  }

  public static AnalyticsSender provideAnalyticsSender(EventObfuscator eventObfuscator,
      JwtProvider jwtProvider, AuthyLogsService apiGateway, AnalyticsEventDao localDataSource,
      ExceptionLogger exceptionLogger, SendAnalyticsWorkScheduler sendAnalyticsWorkScheduler,
      NetworkConnectivityChecker networkConnectivityChecker) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null sender.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAnalyticsSender(eventObfuscator, jwtProvider, apiGateway, localDataSource, exceptionLogger, sendAnalyticsWorkScheduler, networkConnectivityChecker));
  }
}
