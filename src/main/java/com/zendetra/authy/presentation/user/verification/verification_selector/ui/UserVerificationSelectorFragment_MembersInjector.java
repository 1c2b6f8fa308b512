/*
 * Sets the view-model factory field on a UserVerificationSelectorFragment from a Provider, so the
 * fragment gets its factory after it has been created rather than through its constructor.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.ui;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.presentation.user.verification.verification_selector.mvi.UserVerificationSelectorViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerificationSelectorFragment_MembersInjector implements MembersInjector<UserVerificationSelectorFragment> {
  private final Provider<UserVerificationSelectorViewModel.Factory> factoryProvider;

  public UserVerificationSelectorFragment_MembersInjector(
      Provider<UserVerificationSelectorViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UserVerificationSelectorFragment> create(
      Provider<UserVerificationSelectorViewModel.Factory> factoryProvider) {
    return new UserVerificationSelectorFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(UserVerificationSelectorFragment instance) {
    // A fresh get() runs on each injection, so whether several fragments share one factory depends
    // on how the provider is bound, not on this class.
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.verification.verification_selector.ui.UserVerificationSelectorFragment.factory")
  public static void injectFactory(UserVerificationSelectorFragment instance,
      UserVerificationSelectorViewModel.Factory factory) {
    // This is a direct field write, so the field must be reachable from this package, and any
    // earlier value is overwritten.
    instance.factory = factory;
  }
}
