/*
 * Implements UserVerificationProcessStateMachine.Factory by forwarding each create call to a
 * UserVerificationProcessStateMachine_Factory. The caller supplies VerificationProcessData and
 * ThreadUtil, and the delegate adds the injected processor and reducer.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationProcessStateMachine_Factory_Impl implements UserVerificationProcessStateMachine.Factory {
  private final UserVerificationProcessStateMachine_Factory delegateFactory;

  UserVerificationProcessStateMachine_Factory_Impl(
      UserVerificationProcessStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationProcessStateMachine create(
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData,
      StateMachine.ThreadUtil threadUtil) {
    // The delegate resolves its providers on every call, so each create builds a new state
    // machine.
    return delegateFactory.get(verificationProcessData, threadUtil);
  }

  /**
   * Wraps one new Impl in InstanceFactory, so the returned provider gives back that same instance
   * on every get. createFactoryProvider below does the same but returns the dagger.internal
   * Provider type.
   */
  public static Provider<UserVerificationProcessStateMachine.Factory> create(
      UserVerificationProcessStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationProcessStateMachine_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UserVerificationProcessStateMachine.Factory> createFactoryProvider(
      UserVerificationProcessStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new UserVerificationProcessStateMachine_Factory_Impl(delegateFactory));
  }
}
