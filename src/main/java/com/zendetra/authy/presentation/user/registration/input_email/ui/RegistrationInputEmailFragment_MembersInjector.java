/*
 * Fills the three injected fields of an existing RegistrationInputEmailFragment instead of passing
 * them to a constructor. injectMembers reads each provider once and assigns hintManager, factory
 * and featureFlagUsecase in that order. The static inject methods set one field each and can be
 * called on their own. The fields are written directly, so they must stay visible to this package
 * and cannot be private or final.
 */
package com.zendetra.authy.presentation.user.registration.input_email.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.util.HintManager;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationInputEmailFragment_MembersInjector implements MembersInjector<RegistrationInputEmailFragment> {
  private final Provider<HintManager> hintManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  public RegistrationInputEmailFragment_MembersInjector(Provider<HintManager> hintManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    this.hintManagerProvider = hintManagerProvider;
    this.factoryProvider = factoryProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
  }

  public static MembersInjector<RegistrationInputEmailFragment> create(
      Provider<HintManager> hintManagerProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider) {
    return new RegistrationInputEmailFragment_MembersInjector(hintManagerProvider, factoryProvider, featureFlagUsecaseProvider);
  }

  @Override
  public void injectMembers(RegistrationInputEmailFragment instance) {
    // Calling injectMembers again on the same fragment overwrites all three fields with whatever
    // the providers return at that moment.
    injectHintManager(instance, hintManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectFeatureFlagUsecase(instance, featureFlagUsecaseProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method writes; it and the assignment
   * below must track the field's name in RegistrationInputEmailFragment.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment.hintManager")
  public static void injectHintManager(RegistrationInputEmailFragment instance,
      HintManager hintManager) {
    instance.hintManager = hintManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment.factory")
  public static void injectFactory(RegistrationInputEmailFragment instance,
      ViewModelProvider.Factory factory) {
    // No null check is made here, so a provider that yields null leaves the field null.
    instance.factory = factory;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.registration.input_email.ui.RegistrationInputEmailFragment.featureFlagUsecase")
  public static void injectFeatureFlagUsecase(RegistrationInputEmailFragment instance,
      FeatureFlagUsecase featureFlagUsecase) {
    instance.featureFlagUsecase = featureFlagUsecase;
  }
}
