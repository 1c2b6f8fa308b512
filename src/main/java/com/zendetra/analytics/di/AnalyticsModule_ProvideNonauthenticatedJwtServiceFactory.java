/*
 * Supplies the NonauthenticatedJwtService from a Retrofit instance through
 * AnalyticsModule.INSTANCE.provideNonauthenticatedJwtService. It mirrors the authenticated service
 * factory: both take a Retrofit and both feed the JWT provider factory.
 */
package com.zendetra.analytics.di;

import com.zendetra.analytics.api.NonauthenticatedJwtService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AnalyticsModule_ProvideNonauthenticatedJwtServiceFactory implements Factory<NonauthenticatedJwtService> {
  private final Provider<Retrofit> retrofitProvider;

  public AnalyticsModule_ProvideNonauthenticatedJwtServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NonauthenticatedJwtService get() {
    return provideNonauthenticatedJwtService(retrofitProvider.get());
  }

  public static AnalyticsModule_ProvideNonauthenticatedJwtServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AnalyticsModule_ProvideNonauthenticatedJwtServiceFactory(retrofitProvider);
  }

  public static NonauthenticatedJwtService provideNonauthenticatedJwtService(Retrofit retrofit) {
    // Only the Retrofit argument reaches the module. A null return is rejected with a
    // NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideNonauthenticatedJwtService(retrofit));
  }
}
