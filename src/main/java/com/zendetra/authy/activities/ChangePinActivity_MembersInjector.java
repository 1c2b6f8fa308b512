/*
 * Dagger members injector for ChangePinActivity. It holds one Provider per dependency and calls
 * get() on each one only when injectMembers runs. The three inherited PinParentActivity fields are
 * filled through PinParentActivity's own injector. analyticsController is set last by the static
 * helper here.
 */
package com.zendetra.authy.activities;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePinActivity_MembersInjector implements MembersInjector<ChangePinActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ChangePinActivity_MembersInjector(Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.busProvider = busProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Static factory that passes the four providers to the constructor unchanged.
   */
  public static MembersInjector<ChangePinActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ChangePinActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, busProvider, analyticsControllerProvider);
  }

  /**
   * The base-class fields lockManager, appSettingsStorage and bus are assigned before
   * analyticsController, and each comes from a fresh provider get() call.
   */
  @Override
  public void injectMembers(ChangePinActivity instance) {
    PinParentActivity_MembersInjector.injectLockManager(instance, lockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Writes the package-private field directly, which works because this class is in the same
   * package as ChangePinActivity.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.ChangePinActivity.analyticsController")
  public static void injectAnalyticsController(ChangePinActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
