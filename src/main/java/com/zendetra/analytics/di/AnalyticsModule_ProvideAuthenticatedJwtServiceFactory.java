/*
 * Supplies the AuthenticatedJwtService by resolving a Retrofit instance and passing it to
 * AnalyticsModule.INSTANCE.provideAuthenticatedJwtService. This class keeps no result, so each get
 * calls the module again.
 */
package com.zendetra.analytics.di;

import com.zendetra.analytics.api.AuthenticatedJwtService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideAuthenticatedJwtServiceFactory implements Factory<AuthenticatedJwtService> {
  private final Provider<Retrofit> retrofitProvider;

  public AnalyticsModule_ProvideAuthenticatedJwtServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthenticatedJwtService get() {
    return provideAuthenticatedJwtService(retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideAuthenticatedJwtServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AnalyticsModule_ProvideAuthenticatedJwtServiceFactory(retrofitProvider);
  }

  public static AuthenticatedJwtService provideAuthenticatedJwtService(Retrofit retrofit) {
    // The service is built only from the Retrofit passed in. A null return from the module is
    // turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideAuthenticatedJwtService(retrofit));
  }
}
