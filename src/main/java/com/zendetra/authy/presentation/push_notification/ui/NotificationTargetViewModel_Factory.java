/*
 * Builds NotificationTargetViewModel instances. get pulls one value from each of the three stored
 * providers and passes them, in constructor order, to newInstance. create and the constructor only
 * store the providers, so nothing is resolved until get runs, and each get call constructs a new
 * view model.
 */
package com.zendetra.authy.presentation.push_notification.ui;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationTargetViewModel_Factory implements Factory<NotificationTargetViewModel> {
  private final Provider<MasterApp> masterAppProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public NotificationTargetViewModel_Factory(Provider<MasterApp> masterAppProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DevicesApi> devicesApiProvider) {
    this.masterAppProvider = masterAppProvider;
    this.userIdProvider = userIdProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  @Override
  public NotificationTargetViewModel get() {
    // The providers are queried in argument order: master app, user id, then devices API. No null
    // check is needed because a constructor call cannot return null.
    return newInstance(masterAppProvider.get(), userIdProvider.get(), devicesApiProvider.get());
  }

  public static NotificationTargetViewModel_Factory create(Provider<MasterApp> masterAppProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DevicesApi> devicesApiProvider) {
    return new NotificationTargetViewModel_Factory(masterAppProvider, userIdProvider, devicesApiProvider);
  }

  /**
   * Builds the view model directly when all three dependencies are already in hand.
   */
  public static NotificationTargetViewModel newInstance(MasterApp masterApp,
      UserIdProvider userIdProvider, DevicesApi devicesApi) {
    return new NotificationTargetViewModel(masterApp, userIdProvider, devicesApi);
  }
}
