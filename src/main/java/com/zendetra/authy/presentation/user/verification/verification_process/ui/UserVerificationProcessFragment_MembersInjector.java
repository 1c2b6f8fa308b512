/*
 * Fills the factory field of UserVerificationProcessFragment: injectMembers takes one
 * UserVerificationProcessViewModel.Factory from the stored provider and hands it to injectFactory,
 * which assigns it to the fragment.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.ui;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserVerificationProcessFragment_MembersInjector implements MembersInjector<UserVerificationProcessFragment> {
  private final Provider<UserVerificationProcessViewModel.Factory> factoryProvider;

  public UserVerificationProcessFragment_MembersInjector(
      Provider<UserVerificationProcessViewModel.Factory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<UserVerificationProcessFragment> create(
      Provider<UserVerificationProcessViewModel.Factory> factoryProvider) {
    return new UserVerificationProcessFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(UserVerificationProcessFragment instance) {
    // The provider is queried on every injection, so each fragment gets whatever the provider
    // returns at that moment.
    injectFactory(instance, factoryProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.user.verification.verification_process.ui.UserVerificationProcessFragment.factory")
  public static void injectFactory(UserVerificationProcessFragment instance,
      UserVerificationProcessViewModel.Factory factory) {
    // Because the value is assigned directly, the fragment's factory field cannot be private; the
    // annotation above names that exact field.
    instance.factory = factory;
  }
}
