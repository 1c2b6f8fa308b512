/*
 * Dagger factory for PushTokenRegister. It holds one provider for each of its five dependencies:
 * the device id source, the user id source, push token storage, the devices API and the Firebase
 * manager. get() resolves all five and forwards them to newInstance, which calls the
 * PushTokenRegister constructor in that same order. The static create builds a factory from the
 * providers, and newInstance lets callers construct the register directly from already resolved
 * objects.
 */
package com.zendetra.authy.util;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.PushTokenStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushTokenRegister_Factory implements Factory<PushTokenRegister> {
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<PushTokenStorage> storageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<FirebaseManager> firebaseManagerProvider;

  /**
   * The providers are stored unresolved; nothing is fetched until get() runs.
   */
  public PushTokenRegister_Factory(
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PushTokenStorage> storageProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.userIdProvider = userIdProvider;
    this.storageProvider = storageProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  @Override
  public PushTokenRegister get() {
    // Each get() asks every provider again and builds a new register; the argument order must
    // match the constructor's parameter order.
    return newInstance(deviceIdProvider.get(), userIdProvider.get(), storageProvider.get(), devicesApiProvider.get(), firebaseManagerProvider.get());
  }

  public static PushTokenRegister_Factory create(
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<PushTokenStorage> storageProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<FirebaseManager> firebaseManagerProvider) {
    return new PushTokenRegister_Factory(deviceIdProvider, userIdProvider, storageProvider, devicesApiProvider, firebaseManagerProvider);
  }

  /**
   * Takes already resolved dependencies, for callers that build the register without going through
   * providers.
   */
  public static PushTokenRegister newInstance(
      DeviceIdProvider deviceIdProvider,
      UserIdProvider userIdProvider,
      PushTokenStorage storage,
      DevicesApi devicesApi,
      FirebaseManager firebaseManager) {
    return new PushTokenRegister(deviceIdProvider, userIdProvider, storage, devicesApi, firebaseManager);
  }
}
