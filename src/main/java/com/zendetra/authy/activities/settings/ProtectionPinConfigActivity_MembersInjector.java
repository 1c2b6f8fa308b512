/*
 * Sets the analytics controller and lock manager fields of a ProtectionPinConfigActivity from two
 * providers given at construction. injectMembers calls each provider once per injection, analytics
 * first, and writes each result directly into the activity's package-visible field. The static
 * setters can also set one field on its own.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_protection.LockManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProtectionPinConfigActivity_MembersInjector implements MembersInjector<ProtectionPinConfigActivity> {
  /**
   * Stored unresolved; get() is called only inside injectMembers, so nothing is created when the
   * injector is built.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  public ProtectionPinConfigActivity_MembersInjector(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
  }

  public static MembersInjector<ProtectionPinConfigActivity> create(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider) {
    return new ProtectionPinConfigActivity_MembersInjector(analyticsControllerProvider, lockManagerProvider);
  }

  @Override
  public void injectMembers(ProtectionPinConfigActivity instance) {
    // If the analytics provider throws, lockManager is left unset, because the two writes happen
    // in this order.
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
  }

  /**
   * Plain field write with no null check, so passing null clears the field.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ProtectionPinConfigActivity.analyticsController")
  public static void injectAnalyticsController(ProtectionPinConfigActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ProtectionPinConfigActivity.lockManager")
  public static void injectLockManager(ProtectionPinConfigActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }
}
