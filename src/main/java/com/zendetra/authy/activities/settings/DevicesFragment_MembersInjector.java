/*
 * Fills the dependency fields of an existing DevicesFragment from eight providers that are
 * supplied once, through create or the constructor. injectMembers pulls one value from each
 * provider and hands it to a static setter that writes the matching field, so the fragment is
 * changed in place rather than built here. The device-id dependency is the only one not resolved
 * up front: it is wrapped in a Lazy, so nothing is obtained until the fragment first asks for it.
 * The static setters can also be called on their own to set a single field.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DevicesFragment_MembersInjector implements MembersInjector<DevicesFragment> {
  /**
   * Providers are held rather than values, so each injectMembers call asks every provider afresh.
   * Whether that yields a new object or a shared one depends on how the provider was built.
   */
  private final Provider<DevicesCollection> devicesCollectionProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<AccountApi> userApiProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ActivityLauncher> launcherProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public DevicesFragment_MembersInjector(Provider<DevicesCollection> devicesCollectionProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<AccountApi> userApiProvider,
      Provider<DevicesApi> devicesApiProvider, Provider<Bus> busProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.devicesCollectionProvider = devicesCollectionProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.userApiProvider = userApiProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.busProvider = busProvider;
    this.launcherProvider = launcherProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Same as calling the constructor. The providers are stored as given and none is called here, so
   * nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<DevicesFragment> create(
      Provider<DevicesCollection> devicesCollectionProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<DeviceIdProvider> deviceIdProvider, Provider<AccountApi> userApiProvider,
      Provider<DevicesApi> devicesApiProvider, Provider<Bus> busProvider,
      Provider<ActivityLauncher> launcherProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new DevicesFragment_MembersInjector(devicesCollectionProvider, userIdStorageProvider,
        deviceIdProvider, userApiProvider, devicesApiProvider, busProvider, launcherProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(DevicesFragment instance) {
    // Fields are set in this fixed order, and each get() runs at its own step. If a provider
    // throws, injection stops there and the fields after it stay unset.
    injectDevicesCollection(instance, devicesCollectionProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    // DoubleCheck.lazy makes the first get() on the Lazy call the provider, and later calls return
    // that cached result. A fresh Lazy is made on each injectMembers call, so two fragment
    // instances never share the cache.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    injectUserApi(instance, userApiProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectBus(instance, busProvider.get());
    injectLauncher(instance, launcherProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Each inject method is a single field write with no null check, so passing null simply clears
   * the field. The annotation records the fully qualified field it targets.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.devicesCollection")
  public static void injectDevicesCollection(DevicesFragment instance,
      DevicesCollection devicesCollection) {
    instance.devicesCollection = devicesCollection;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.userIdStorage")
  public static void injectUserIdStorage(DevicesFragment instance,
      UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.deviceIdProvider")
  public static void injectDeviceIdProvider(DevicesFragment instance,
      Lazy<DeviceIdProvider> deviceIdProvider) {
    instance.deviceIdProvider = deviceIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.userApi")
  public static void injectUserApi(DevicesFragment instance, AccountApi userApi) {
    instance.userApi = userApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.devicesApi")
  public static void injectDevicesApi(DevicesFragment instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.bus")
  public static void injectBus(DevicesFragment instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.launcher")
  public static void injectLauncher(DevicesFragment instance, ActivityLauncher launcher) {
    instance.launcher = launcher;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.DevicesFragment.analyticsController")
  public static void injectAnalyticsController(DevicesFragment instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
