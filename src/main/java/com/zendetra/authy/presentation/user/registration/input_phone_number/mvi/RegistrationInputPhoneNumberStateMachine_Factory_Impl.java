/*
 * Adapts the delegate factory to the RegistrationInputPhoneNumberStateMachine.Factory interface,
 * so a caller can obtain a state machine with only a ThreadUtil in hand. create forwards straight
 * to the delegate's get, and the static methods wrap a single Impl for Dagger.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberStateMachine_Factory_Impl implements RegistrationInputPhoneNumberStateMachine.Factory {
  private final RegistrationInputPhoneNumberStateMachine_Factory delegateFactory;

  RegistrationInputPhoneNumberStateMachine_Factory_Impl(
      RegistrationInputPhoneNumberStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegistrationInputPhoneNumberStateMachine create(StateMachine.ThreadUtil threadUtil) {
    return delegateFactory.get(threadUtil);
  }

  /**
   * Wraps one new Impl in a Dagger InstanceFactory, so every get on the returned provider hands
   * back that same Impl. The method below does the same but returns Dagger's own Provider type.
   */
  public static Provider<RegistrationInputPhoneNumberStateMachine.Factory> create(
      RegistrationInputPhoneNumberStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new RegistrationInputPhoneNumberStateMachine_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RegistrationInputPhoneNumberStateMachine.Factory> createFactoryProvider(
      RegistrationInputPhoneNumberStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new RegistrationInputPhoneNumberStateMachine_Factory_Impl(delegateFactory));
  }
}
