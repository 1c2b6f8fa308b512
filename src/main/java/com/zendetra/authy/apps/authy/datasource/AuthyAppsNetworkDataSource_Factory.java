/*
 * Builds AuthyAppsNetworkDataSource from five providers: the AppsApi, the user and device id
 * providers, the SyncAuthyTokenUseCase and a NetworkConnectionHelper. create only stores the
 * providers, get resolves every one of them on each call and hands the results to newInstance, and
 * newInstance is the single place here where the constructor is invoked.
 */
package com.zendetra.authy.apps.authy.datasource;

import com.zendetra.authy.api.apis.AppsApi;
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.util.NetworkConnectionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthyAppsNetworkDataSource_Factory implements Factory<AuthyAppsNetworkDataSource> {
  private final Provider<AppsApi> appsApiProvider;

  /**
   * userIdProvider and deviceIdProvider are injection providers of UserIdProvider and
   * DeviceIdProvider objects, so get yields those id-provider objects themselves, not id values.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider;

  private final Provider<NetworkConnectionHelper> networkConnectionHelperProvider;

  public AuthyAppsNetworkDataSource_Factory(Provider<AppsApi> appsApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    this.appsApiProvider = appsApiProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.syncAuthyTokenUseCaseProvider = syncAuthyTokenUseCaseProvider;
    this.networkConnectionHelperProvider = networkConnectionHelperProvider;
  }

  @Override
  public AuthyAppsNetworkDataSource get() {
    // Arguments follow the constructor order: api, user id provider, device id provider, sync use
    // case, network helper; the five types all differ, so a mismatch would not compile.
    return newInstance(appsApiProvider.get(), userIdProvider.get(), deviceIdProvider.get(), syncAuthyTokenUseCaseProvider.get(), networkConnectionHelperProvider.get());
  }

  public static AuthyAppsNetworkDataSource_Factory create(Provider<AppsApi> appsApiProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DeviceIdProvider> deviceIdProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    return new AuthyAppsNetworkDataSource_Factory(appsApiProvider, userIdProvider, deviceIdProvider, syncAuthyTokenUseCaseProvider, networkConnectionHelperProvider);
  }

  /**
   * Each argument is passed through unchanged, and this method adds no null checks of its own.
   */
  public static AuthyAppsNetworkDataSource newInstance(AppsApi appsApi,
      UserIdProvider userIdProvider, DeviceIdProvider deviceIdProvider,
      SyncAuthyTokenUseCase syncAuthyTokenUseCase,
      NetworkConnectionHelper networkConnectionHelper) {
    return new AuthyAppsNetworkDataSource(appsApi, userIdProvider, deviceIdProvider, syncAuthyTokenUseCase, networkConnectionHelper);
  }
}
