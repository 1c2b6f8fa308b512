/*
 * Supplies the JwtProvider, where the JWT pieces in this package meet: the config, the
 * authenticated and nonauthenticated JWT services built from Retrofit, and the local JWT storage
 * built from a Context. get resolves all four providers and hands them to
 * AnalyticsModule.INSTANCE.provideJwtProvider. The resulting JwtProvider is in turn one of the
 * inputs to the AnalyticsSender factory. Nothing is resolved at construction, so the Retrofit and
 * Context lookups behind these providers happen only when get runs.
 */
package com.zendetra.analytics.di;

import com.zendetra.analytics.api.AuthenticatedJwtService;
import com.zendetra.analytics.api.NonauthenticatedJwtService;
import com.zendetra.analytics.repository.JwtLocalStorage;
import com.zendetra.analytics.sender.AnalyticsApiConfig;
import com.zendetra.analytics.sender.JwtProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvideJwtProviderFactory implements Factory<JwtProvider> {
  /**
   * The providers are held unresolved, so any work behind them, including the Retrofit and Context
   * lookups for the services and storage, waits until get.
   */
  private final Provider<AnalyticsApiConfig> analyticsApiConfigProvider;

  private final Provider<AuthenticatedJwtService> authenticatedJwtServiceProvider;

  private final Provider<NonauthenticatedJwtService> nonauthenticatedJwtServiceProvider;

  private final Provider<JwtLocalStorage> jwtLocalStorageProvider;

  public AnalyticsModule_ProvideJwtProviderFactory(
      Provider<AnalyticsApiConfig> analyticsApiConfigProvider,
      Provider<AuthenticatedJwtService> authenticatedJwtServiceProvider,
      Provider<NonauthenticatedJwtService> nonauthenticatedJwtServiceProvider,
      Provider<JwtLocalStorage> jwtLocalStorageProvider) {
    this.analyticsApiConfigProvider = analyticsApiConfigProvider;
    this.authenticatedJwtServiceProvider = authenticatedJwtServiceProvider;
    this.nonauthenticatedJwtServiceProvider = nonauthenticatedJwtServiceProvider;
    this.jwtLocalStorageProvider = jwtLocalStorageProvider;
  }

  @Override
  public JwtProvider get() {
    // Arguments resolve left to right: config, authenticated service, nonauthenticated service,
    // then storage. If one provider throws, the later ones are never resolved and the module is
    // not called.
    return provideJwtProvider(analyticsApiConfigProvider.get(), authenticatedJwtServiceProvider.get(), nonauthenticatedJwtServiceProvider.get(), jwtLocalStorageProvider.get());
  }

  public static AnalyticsModule_ProvideJwtProviderFactory create(
      Provider<AnalyticsApiConfig> analyticsApiConfigProvider,
      Provider<AuthenticatedJwtService> authenticatedJwtServiceProvider,
      Provider<NonauthenticatedJwtService> nonauthenticatedJwtServiceProvider,
      Provider<JwtLocalStorage> jwtLocalStorageProvider) {
    return new AnalyticsModule_ProvideJwtProviderFactory(analyticsApiConfigProvider, authenticatedJwtServiceProvider, nonauthenticatedJwtServiceProvider, jwtLocalStorageProvider);
  }

  public static JwtProvider provideJwtProvider(AnalyticsApiConfig analyticsApiConfig,
      AuthenticatedJwtService authenticatedJwtService,
      NonauthenticatedJwtService nonauthenticatedJwtService, JwtLocalStorage jwtLocalStorage) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideJwtProvider(analyticsApiConfig, authenticatedJwtService, nonauthenticatedJwtService, jwtLocalStorage));
  }
}
