/*
 * Supplies an AccessTokenNetworkDataSource built from two dependencies: an AccessTokenApi and an
 * AttestationAnalyticsController. get() resolves both providers and passes the results to the
 * static helper, which calls the RegistrationAuthenticationModule singleton and checks that the
 * result is non-null. Only the two providers are stored, so every get() resolves them again and
 * calls the module method again.
 */
package com.zendetra.authy.presentation.user;

import com.zendetra.authy.api.apis.AccessTokenApi;
import com.zendetra.authy.data.access_token.AccessTokenNetworkDataSource;
import com.zendetra.authy.models.analytics.AttestationAnalyticsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationAuthenticationModule_ProvideAccessTokenNetworkDataSourceFactory implements Factory<AccessTokenNetworkDataSource> {
  private final Provider<AccessTokenApi> accessTokenApiProvider;

  private final Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider;

  public RegistrationAuthenticationModule_ProvideAccessTokenNetworkDataSourceFactory(
      Provider<AccessTokenApi> accessTokenApiProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    this.accessTokenApiProvider = accessTokenApiProvider;
    this.attestationAnalyticsControllerProvider = attestationAnalyticsControllerProvider;
  }

  @Override
  public AccessTokenNetworkDataSource get() {
    // Java evaluates arguments left to right, so the API provider is queried before the analytics
    // controller provider. If the first provider throws, the second is never asked and the module
    // method does not run.
    return provideAccessTokenNetworkDataSource(accessTokenApiProvider.get(), attestationAnalyticsControllerProvider.get());
  }

  public static RegistrationAuthenticationModule_ProvideAccessTokenNetworkDataSourceFactory create(
      Provider<AccessTokenApi> accessTokenApiProvider,
      Provider<AttestationAnalyticsController> attestationAnalyticsControllerProvider) {
    return new RegistrationAuthenticationModule_ProvideAccessTokenNetworkDataSourceFactory(accessTokenApiProvider, attestationAnalyticsControllerProvider);
  }

  public static AccessTokenNetworkDataSource provideAccessTokenNetworkDataSource(
      AccessTokenApi accessTokenApi,
      AttestationAnalyticsController attestationAnalyticsController) {
    // A null return from the module becomes a NullPointerException here instead of reaching the
    // code that asked for the data source.
    return Preconditions.checkNotNullFromProvides(RegistrationAuthenticationModule.INSTANCE.provideAccessTokenNetworkDataSource(accessTokenApi, attestationAnalyticsController));
  }
}
