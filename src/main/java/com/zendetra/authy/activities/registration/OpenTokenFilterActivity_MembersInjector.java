/*
 * Fills the two injected fields of OpenTokenFilterActivity. injectMembers takes one value from
 * each provider, masterApp first and then intentHelper, and stores each through a static helper
 * that assigns the field directly. Because of that direct assignment, those fields must be visible
 * within the package. The InjectedFieldSignature annotations name the field each helper writes.
 */
package com.zendetra.authy.activities.registration;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OpenTokenFilterActivity_MembersInjector implements MembersInjector<OpenTokenFilterActivity> {
  private final Provider<MasterApp> masterAppProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public OpenTokenFilterActivity_MembersInjector(Provider<MasterApp> masterAppProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.masterAppProvider = masterAppProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  public static MembersInjector<OpenTokenFilterActivity> create(
      Provider<MasterApp> masterAppProvider, Provider<IntentHelper> intentHelperProvider) {
    return new OpenTokenFilterActivity_MembersInjector(masterAppProvider, intentHelperProvider);
  }

  /**
   * Nothing is cached: each call reads fresh values from both providers.
   */
  @Override
  public void injectMembers(OpenTokenFilterActivity instance) {
    injectMasterApp(instance, masterAppProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.registration.OpenTokenFilterActivity.masterApp")
  public static void injectMasterApp(OpenTokenFilterActivity instance, MasterApp masterApp) {
    instance.masterApp = masterApp;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.registration.OpenTokenFilterActivity.intentHelper")
  public static void injectIntentHelper(OpenTokenFilterActivity instance, IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
