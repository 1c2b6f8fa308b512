/*
 * Adapts RegistrationInputEmailStateMachine_Factory to the
 * RegistrationInputEmailStateMachine.Factory interface, so code that has only a ThreadUtil can ask
 * for a state machine while the delegate fills in the injected dependencies.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class RegistrationInputEmailStateMachine_Factory_Impl implements RegistrationInputEmailStateMachine.Factory {
  private final RegistrationInputEmailStateMachine_Factory delegateFactory;

  RegistrationInputEmailStateMachine_Factory_Impl(
      RegistrationInputEmailStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public RegistrationInputEmailStateMachine create(StateMachine.ThreadUtil threadUtil) {
    return delegateFactory.get(threadUtil);
  }

  /**
   * Both static methods wrap a single new Impl in InstanceFactory, so the returned provider hands
   * out that same Impl on every get(); they differ only in the Provider type returned.
   */
  public static Provider<RegistrationInputEmailStateMachine.Factory> create(
      RegistrationInputEmailStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new RegistrationInputEmailStateMachine_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<RegistrationInputEmailStateMachine.Factory> createFactoryProvider(
      RegistrationInputEmailStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new RegistrationInputEmailStateMachine_Factory_Impl(delegateFactory));
  }
}
