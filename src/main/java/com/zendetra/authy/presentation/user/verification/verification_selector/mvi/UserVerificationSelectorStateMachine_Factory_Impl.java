/*
 * Adapts UserVerificationSelectorStateMachine_Factory to the
 * UserVerificationSelectorStateMachine.Factory interface, so code that holds that interface can
 * create state machines by passing the five runtime values.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserVerificationSelectorStateMachine_Factory_Impl implements UserVerificationSelectorStateMachine.Factory {
  private final UserVerificationSelectorStateMachine_Factory delegateFactory;

  UserVerificationSelectorStateMachine_Factory_Impl(
      UserVerificationSelectorStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserVerificationSelectorStateMachine create(String userId, String verificationUuid,
      int verificationMethod, boolean shouldDoFetch, StateMachine.ThreadUtil threadUtil) {
    // The same five arguments go unchanged to the delegate's get, which adds the injected
    // processor and reducer.
    return delegateFactory.get(userId, verificationUuid, verificationMethod, shouldDoFetch, threadUtil);
  }

  public static Provider<UserVerificationSelectorStateMachine.Factory> create(
      UserVerificationSelectorStateMachine_Factory delegateFactory) {
    // InstanceFactory wraps a single Impl, so every get on the returned provider yields that same
    // Impl, while each call of this static method builds a new one.
    return InstanceFactory.create(new UserVerificationSelectorStateMachine_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<UserVerificationSelectorStateMachine.Factory> createFactoryProvider(
      UserVerificationSelectorStateMachine_Factory delegateFactory) {
    // Wraps the Impl the same way as create, but the result is typed as Dagger's own Provider.
    return InstanceFactory.create(new UserVerificationSelectorStateMachine_Factory_Impl(delegateFactory));
  }
}
