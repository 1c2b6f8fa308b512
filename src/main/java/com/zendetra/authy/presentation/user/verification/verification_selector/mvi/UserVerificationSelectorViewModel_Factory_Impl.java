/*
 * Adapts UserVerificationSelectorViewModel_Factory to the
 * UserVerificationSelectorViewModel.Factory interface, so code that holds that interface can
 * create view models by passing only an Arguments value.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationSelectorViewModel_Factory_Impl implements UserVerificationSelectorViewModel.Factory {
  private final UserVerificationSelectorViewModel_Factory delegateFactory;

  UserVerificationSelectorViewModel_Factory_Impl(
      UserVerificationSelectorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationSelectorViewModel create(UserVerificationSelectorViewModel.Arguments args) {
    // The delegate adds the injected state machine factory, WhatsApp verification and analytics
    // controller to args.
    return delegateFactory.get(args);
  }

  public static Provider<UserVerificationSelectorViewModel.Factory> create(
      UserVerificationSelectorViewModel_Factory delegateFactory) {
    // Returns a provider fixed to one Impl. Both static methods build a new Impl on each call and
    // differ only in the Provider type they return.
    return InstanceFactory.create(new UserVerificationSelectorViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UserVerificationSelectorViewModel.Factory> createFactoryProvider(
      UserVerificationSelectorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationSelectorViewModel_Factory_Impl(delegateFactory));
  }
}
