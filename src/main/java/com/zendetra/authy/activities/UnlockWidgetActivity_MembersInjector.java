/*
 * Fills an UnlockWidgetActivity with the three fields it inherits from PinParentActivity plus its
 * own intent helper. It holds four providers, and injectMembers takes a value from each. The
 * inherited values go through PinParentActivity_MembersInjector's static setters and the last
 * through this class's own setter. The parent setters are called by name, so this class must track
 * any change to the parent's injected fields.
 */
package com.zendetra.authy.activities;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.storage.AppSettingsStorage;
import com.zendetra.authy.util.IntentHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UnlockWidgetActivity_MembersInjector implements MembersInjector<UnlockWidgetActivity> {
  private final Provider<LockManager> lockManagerProvider;

  private final Provider<AppSettingsStorage> appSettingsStorageProvider;

  private final Provider<Bus> busProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public UnlockWidgetActivity_MembersInjector(Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.lockManagerProvider = lockManagerProvider;
    this.appSettingsStorageProvider = appSettingsStorageProvider;
    this.busProvider = busProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  public static MembersInjector<UnlockWidgetActivity> create(
      Provider<LockManager> lockManagerProvider,
      Provider<AppSettingsStorage> appSettingsStorageProvider, Provider<Bus> busProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new UnlockWidgetActivity_MembersInjector(lockManagerProvider, appSettingsStorageProvider, busProvider, intentHelperProvider);
  }

  @Override
  public void injectMembers(UnlockWidgetActivity instance) {
    // Parent fields are set first, then the subclass field. No setter reads another field, so
    // reordering would not change the outcome.
    PinParentActivity_MembersInjector.injectLockManager(instance, lockManagerProvider.get());
    PinParentActivity_MembersInjector.injectAppSettingsStorage(instance, appSettingsStorageProvider.get());
    PinParentActivity_MembersInjector.injectBus(instance, busProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  /**
   * Writes only the subclass's own field, which the parent's injector does not touch.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.UnlockWidgetActivity.intentHelper")
  public static void injectIntentHelper(UnlockWidgetActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
