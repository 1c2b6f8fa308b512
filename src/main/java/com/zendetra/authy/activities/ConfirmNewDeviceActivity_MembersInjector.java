/*
 * Fills the four injected fields of a ConfirmNewDeviceActivity from Dagger providers. The
 * providers are held from construction, whether made directly or through create. Each
 * injectMembers call asks every provider for a value at that moment and hands it to the matching
 * static setter. The setters write the activity's fields directly, so those fields must be
 * reachable from this package, and each setter can also be called alone to set one field.
 */
package com.zendetra.authy.activities;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmNewDeviceActivity_MembersInjector implements MembersInjector<ConfirmNewDeviceActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<DevicesApi> devicesApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public ConfirmNewDeviceActivity_MembersInjector(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.devicesApiProvider = devicesApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  public static MembersInjector<ConfirmNewDeviceActivity> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<DevicesApi> devicesApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<IntentHelper> intentHelperProvider) {
    // Same as calling the constructor with these providers; it returns the injector typed as the
    // MembersInjector interface.
    return new ConfirmNewDeviceActivity_MembersInjector(userIdStorageProvider, devicesApiProvider, analyticsControllerProvider, intentHelperProvider);
  }

  @Override
  public void injectMembers(ConfirmNewDeviceActivity instance) {
    // get() is called on every injection, so an unscoped provider gives each activity instance its
    // own new object. None of the setters reads another field, so the order of these four calls
    // does not change the result.
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectDevicesApi(instance, devicesApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  /**
   * The annotation names, by its fully qualified name, the activity field that this setter writes.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.ConfirmNewDeviceActivity.userIdStorage")
  public static void injectUserIdStorage(ConfirmNewDeviceActivity instance,
      UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.ConfirmNewDeviceActivity.devicesApi")
  public static void injectDevicesApi(ConfirmNewDeviceActivity instance, DevicesApi devicesApi) {
    instance.devicesApi = devicesApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.ConfirmNewDeviceActivity.analyticsController")
  public static void injectAnalyticsController(ConfirmNewDeviceActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.ConfirmNewDeviceActivity.intentHelper")
  public static void injectIntentHelper(ConfirmNewDeviceActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
