/*
 * Adapts UserVerificationProcessViewModel_Factory to UserVerificationProcessViewModel.Factory by
 * forwarding the call-time VerificationProcessData to the delegate's get.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationProcessViewModel_Factory_Impl implements UserVerificationProcessViewModel.Factory {
  private final UserVerificationProcessViewModel_Factory delegateFactory;

  UserVerificationProcessViewModel_Factory_Impl(
      UserVerificationProcessViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationProcessViewModel create(
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData) {
    // The delegate resolves its providers on each call, so every create returns a new view model.
    return delegateFactory.get(verificationProcessData);
  }

  /**
   * InstanceFactory returns the single Impl created here on every get. createFactoryProvider below
   * differs only in returning the dagger.internal Provider type.
   */
  public static Provider<UserVerificationProcessViewModel.Factory> create(
      UserVerificationProcessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationProcessViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UserVerificationProcessViewModel.Factory> createFactoryProvider(
      UserVerificationProcessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationProcessViewModel_Factory_Impl(delegateFactory));
  }
}
