/*
 * Fills four fields of a RegistrationInputPhoneNumberFragment that already exists, rather than
 * constructing one. injectMembers reads each provider once and hands the value to a static setter
 * that assigns the field directly, so those fields must be visible from this package rather than
 * private. The fragment receives nothing until injectMembers runs, so any code in it that uses
 * these fields must run after injection.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.util.HintManager;
import com.zendetra.common.feature_flag.FeatureFlagTestFetcher;
import com.twilio.risk.TwilioRisk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberFragment_MembersInjector implements MembersInjector<RegistrationInputPhoneNumberFragment> {
  private final Provider<HintManager> hintManagerProvider;

  /**
   * This supplies the ViewModelProvider.Factory stored in the fragment's factory field. This class
   * gives the fragment no view model directly.
   */
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider;

  private final Provider<TwilioRisk> twilioRiskProvider;

  public RegistrationInputPhoneNumberFragment_MembersInjector(Provider<HintManager> hintManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
      Provider<TwilioRisk> twilioRiskProvider) {
    this.hintManagerProvider = hintManagerProvider;
    this.factoryProvider = factoryProvider;
    this.featureFlagTestFetcherProvider = featureFlagTestFetcherProvider;
    this.twilioRiskProvider = twilioRiskProvider;
  }

  public static MembersInjector<RegistrationInputPhoneNumberFragment> create(
      Provider<HintManager> hintManagerProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
      Provider<TwilioRisk> twilioRiskProvider) {
    return new RegistrationInputPhoneNumberFragment_MembersInjector(hintManagerProvider, factoryProvider, featureFlagTestFetcherProvider, twilioRiskProvider);
  }

  /**
   * Fields are set in the order hintManager, factory, featureFlagTestFetcher, twilioRisk. Each
   * provider is read on every call, so injecting the same fragment twice can replace earlier
   * values with new ones.
   */
  @Override
  public void injectMembers(RegistrationInputPhoneNumberFragment instance) {
    injectHintManager(instance, hintManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectFeatureFlagTestFetcher(instance, featureFlagTestFetcherProvider.get());
    injectTwilioRisk(instance, twilioRiskProvider.get());
  }

  /**
   * The annotation names the target field by its fully qualified name. Each static setter like
   * this one can be called on its own to set just that field and leave the others untouched.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment.hintManager")
  public static void injectHintManager(RegistrationInputPhoneNumberFragment instance,
      HintManager hintManager) {
    instance.hintManager = hintManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment.factory")
  public static void injectFactory(RegistrationInputPhoneNumberFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment.featureFlagTestFetcher")
  public static void injectFeatureFlagTestFetcher(RegistrationInputPhoneNumberFragment instance,
      FeatureFlagTestFetcher featureFlagTestFetcher) {
    instance.featureFlagTestFetcher = featureFlagTestFetcher;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_phone_number.ui.RegistrationInputPhoneNumberFragment.twilioRisk")
  public static void injectTwilioRisk(RegistrationInputPhoneNumberFragment instance,
      TwilioRisk twilioRisk) {
    instance.twilioRisk = twilioRisk;
  }
}
