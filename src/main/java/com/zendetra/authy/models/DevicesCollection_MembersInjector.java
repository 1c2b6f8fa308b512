/*
 * Fills the five field dependencies of a DevicesCollection that has already been constructed. An
 * injector instance holds one provider per field, and injectMembers pulls one value from each and
 * passes it to the matching static setter. DevicesCollection_Factory also calls these static
 * setters directly, right after constructing the object. The setters write the fields of
 * DevicesCollection directly, so those fields must stay visible to this package.
 */
package com.zendetra.authy.models;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.storage.DevicesStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevicesCollection_MembersInjector implements MembersInjector<DevicesCollection> {
  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<DevicesStorage> devicesStorageProvider;

  private final Provider<Bus> eventBusProvider;

  public DevicesCollection_MembersInjector(
      Provider<DevicesApi> devicesApiProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DevicesStorage> devicesStorageProvider,
      Provider<Bus> eventBusProvider) {
    this.devicesApiProvider = devicesApiProvider;
    this.userIdProvider = userIdProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.devicesStorageProvider = devicesStorageProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<DevicesCollection> create(
      Provider<DevicesApi> devicesApiProvider,
      Provider<UserIdProvider> userIdProvider,
      Provider<DeviceIdProvider> deviceIdProvider,
      Provider<DevicesStorage> devicesStorageProvider,
      Provider<Bus> eventBusProvider) {
    return new DevicesCollection_MembersInjector(
        devicesApiProvider,
        userIdProvider,
        deviceIdProvider,
        devicesStorageProvider,
        eventBusProvider);
  }

  /**
   * Every call asks each provider again, so whether repeated injections share values depends on
   * how the providers are scoped. Calling it twice simply overwrites the five fields.
   */
  @Override
  public void injectMembers(DevicesCollection instance) {
    injectDevicesApi(instance, devicesApiProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectDeviceIdProvider(instance, deviceIdProvider.get());
    injectDevicesStorage(instance, devicesStorageProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. It assigns without a null
   * check, so a null from a provider leaves the field null.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.DevicesCollection.devicesApi")
  public static void injectDevicesApi(DevicesCollection instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.DevicesCollection.userIdProvider")
  public static void injectUserIdProvider(
      DevicesCollection instance, UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.DevicesCollection.deviceIdProvider")
  public static void injectDeviceIdProvider(
      DevicesCollection instance, DeviceIdProvider deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.DevicesCollection.devicesStorage")
  public static void injectDevicesStorage(
      DevicesCollection instance, DevicesStorage devicesStorage) {
    instance.devicesStorage = devicesStorage;
  }

  /**
   * Same pattern for the event bus, which is set last; nothing here registers the instance on the
   * bus.
   */
  @InjectedFieldSignature("com.zendetra.authy.models.DevicesCollection.eventBus")
  public static void injectEventBus(DevicesCollection instance, Bus eventBus) {
    instance.eventBus = eventBus;
  }
}
