/*
 * Fills AddDeviceMatcher's three package-visible injected fields from providers. injectMembers
 * fetches the master app, the user id provider and the devices API, in that order, and passes each
 * to a static setter that writes the field directly. Each setter writes exactly one field and can
 * also be called on its own.
 */
package com.zendetra.authy.models.push;

import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class AddDeviceMatcher_MembersInjector implements MembersInjector<AddDeviceMatcher> {
  private final Provider<MasterApp> masterAppProvider;

  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  public AddDeviceMatcher_MembersInjector(Provider<MasterApp> masterAppProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DevicesApi> devicesApiProvider) {
    this.masterAppProvider = masterAppProvider;
    this.userIdProvider = userIdProvider;
    this.devicesApiProvider = devicesApiProvider;
  }

  public static MembersInjector<AddDeviceMatcher> create(Provider<MasterApp> masterAppProvider,
      Provider<UserIdProvider> userIdProvider, Provider<DevicesApi> devicesApiProvider) {
    return new AddDeviceMatcher_MembersInjector(masterAppProvider, userIdProvider, devicesApiProvider);
  }

  @Override
  public void injectMembers(AddDeviceMatcher instance) {
    // The providers are asked again on every injectMembers call, so injecting the same matcher
    // twice replaces all three fields.
    injectMasterApp(instance, masterAppProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
  }

  public static void injectMasterApp(AddDeviceMatcher instance, MasterApp masterApp) {
    // This direct write works because the field is not private and the injector is in the
    // matcher's package.
    instance.masterApp = masterApp;
  }

  public static void injectUserIdProvider(AddDeviceMatcher instance,
      UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  public static void injectDevicesApi(AddDeviceMatcher instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }
}
