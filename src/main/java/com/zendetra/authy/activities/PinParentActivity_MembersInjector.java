/*
 * Sets the lock manager, app settings storage and Otto bus fields on a PinParentActivity.
 * injectMembers takes one value from each held provider and passes it to a static setter that
 * writes the field directly. The setters are public and static, and UnlockWidgetActivity's
 * injector calls all three before setting its own field. A new injected field in PinParentActivity
 * therefore also needs a call in that subclass injector.
 */
package com.zendetra.authy.activities;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinParentActivity_MembersInjector implements MembersInjector<PinParentActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<Bus> busProvider;

  public PinParentActivity_MembersInjector(Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PinParentActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider) {
    return new PinParentActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, busProvider);
  }

  @Override
  public void injectMembers(PinParentActivity instance) {
    // The three fields are independent, so the order of these calls does not change the result.
    injectLockManager(instance, lockManagerProvider.get());
    injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The annotation names the field this setter writes by its fully qualified name.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.PinParentActivity.lockManager")
  public static void injectLockManager(PinParentActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.PinParentActivity.appSettingsStorage")
  public static void injectAppSettingsStorage(PinParentActivity instance,
      AppSettingsStorage appSettingsStorage) {
    instance.appSettingsStorage = appSettingsStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.PinParentActivity.bus")
  public static void injectBus(PinParentActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
