/*
 * Builds a fully populated DevicesCollection for Dagger. The constructor stores six providers;
 * each get call asks the context provider for the constructor argument, then fills the five
 * remaining dependencies through the static setters of DevicesCollection_MembersInjector. Nothing
 * is cached here, so every get call creates a new object and queries every provider again.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.storage.DevicesStorage;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicesCollection_Factory implements Factory<DevicesCollection> {
  private final Provider<Context> contextProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<DevicesStorage> devicesStorageProvider;

  private final Provider<Bus> eventBusProvider;

  public DevicesCollection_Factory(
      Provider<Context> contextProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DevicesStorage> devicesStorageProvider,
      Provider<Bus> eventBusProvider) {
    this.contextProvider = contextProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.devicesStorageProvider = devicesStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DevicesCollection get() {
    // Constructor injection comes first because the object must exist before its fields can be
    // set. The field setters then run in a fixed order: api, user id, device id, storage, event
    // bus.
    DevicesCollection instance = newInstance(contextProvider.get());
    DevicesCollection_MembersInjector.injectDevicesApi(instance, devicesApiProvider.get());
    DevicesCollection_MembersInjector.injectUserIdProvider(instance, userIdProvider.get());
    DevicesCollection_MembersInjector.injectDeviceIdProvider(instance, deviceIdProvider.get());
    DevicesCollection_MembersInjector.injectDevicesStorage(instance, devicesStorageProvider.get());
    DevicesCollection_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    return instance;
  }

  /**
   * Static entry point for generated wiring; same result as calling the constructor with the same
   * providers.
   */
  public static DevicesCollection_Factory create(
      Provider<Context> contextProvider,
      Provider<DevicesApi> devicesApiProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DevicesStorage> devicesStorageProvider,
      Provider<Bus> eventBusProvider) {
    return new DevicesCollection_Factory(
        contextProvider,
        devicesApiProvider,
        userIdProvider,
        deviceIdProvider,
        devicesStorageProvider,
        eventBusProvider);
  }

  /**
   * Builds the object with only its context, so the five injected fields stay unset until the
   * injector setters run.
   */
  public static DevicesCollection newInstance(Context context) {
    return new DevicesCollection(context);
  }
}
