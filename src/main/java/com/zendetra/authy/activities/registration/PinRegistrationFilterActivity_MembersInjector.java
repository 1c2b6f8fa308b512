/*
 * Fills the four injected fields of PinRegistrationFilterActivity from providers held since
 * construction. injectMembers draws one value from each provider, in the order analytics
 * controller, lock manager, master app, intent helper, and writes each through its own static
 * helper. The helpers assign the fields directly, so those fields must stay visible within the
 * package. Providers are called on every injectMembers, so two injected activities may receive
 * different instances if the providers do not share them.
 */
package com.zendetra.authy.activities.registration;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinRegistrationFilterActivity_MembersInjector implements MembersInjector<PinRegistrationFilterActivity> {
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<MasterApp> masterAppProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  /**
   * Only stores the providers; no dependency is resolved until injectMembers runs.
   */
  public PinRegistrationFilterActivity_MembersInjector(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider, Provider<MasterApp> masterAppProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.masterAppProvider = masterAppProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  public static MembersInjector<PinRegistrationFilterActivity> create(
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider, Provider<MasterApp> masterAppProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new PinRegistrationFilterActivity_MembersInjector(analyticsControllerProvider, lockManagerProvider, masterAppProvider, intentHelperProvider);
  }

  /**
   * Each of the four fields is assigned exactly once per call, from a fresh provider value.
   */
  @Override
  public void injectMembers(PinRegistrationFilterActivity instance) {
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectMasterApp(instance, masterAppProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  /**
   * Each static helper writes the one field named by its InjectedFieldSignature and can be called
   * on its own to set just that field.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.registration.PinRegistrationFilterActivity.analyticsController")
  public static void injectAnalyticsController(PinRegistrationFilterActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.registration.PinRegistrationFilterActivity.lockManager")
  public static void injectLockManager(PinRegistrationFilterActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.registration.PinRegistrationFilterActivity.masterApp")
  public static void injectMasterApp(PinRegistrationFilterActivity instance, MasterApp masterApp) {
    instance.masterApp = masterApp;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.registration.PinRegistrationFilterActivity.intentHelper")
  public static void injectIntentHelper(PinRegistrationFilterActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
