/*
 * Builds AuthenticatorAppsNetworkDataSource instances from providers of the apps API, a user ID
 * provider and a password timestamp provider. create wraps the three providers in a factory. Each
 * get call draws a fresh value from all of them and passes them in constructor order to
 * newInstance, which calls the constructor. newInstance also works on its own with values that are
 * already resolved.
 */
package com.zendetra.authy.apps.authenticator.datasource;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAppsNetworkDataSource_Factory implements Factory<AuthenticatorAppsNetworkDataSource> {
  private final Provider<AppsApi> appsApiProvider;

  /**
   * This field is a Provider of a UserIdProvider. get unwraps it once per call, so the data source
   * receives the UserIdProvider object itself.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  public AuthenticatorAppsNetworkDataSource_Factory(
      Provider<AppsApi> appsApiProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider) {
    this.appsApiProvider = appsApiProvider;
    this.userIdProvider = userIdProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
  }

  @Override
  public AuthenticatorAppsNetworkDataSource get() {
    return newInstance(appsApiProvider.get(), userIdProvider.get(), passwordTimestampProvider.get());
  }

  public static AuthenticatorAppsNetworkDataSource_Factory create(
      Provider<AppsApi> appsApiProvider, Provider<UserIdProvider> userIdProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider) {
    return new AuthenticatorAppsNetworkDataSource_Factory(appsApiProvider, userIdProvider, passwordTimestampProvider);
  }

  public static AuthenticatorAppsNetworkDataSource newInstance(AppsApi appsApi,
      UserIdProvider userIdProvider, PasswordTimestampProvider passwordTimestampProvider) {
    return new AuthenticatorAppsNetworkDataSource(appsApi, userIdProvider, passwordTimestampProvider);
  }
}
