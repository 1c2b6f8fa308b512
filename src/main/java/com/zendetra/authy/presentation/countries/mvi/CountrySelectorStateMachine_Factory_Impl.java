/*
 * Adapts the delegate state machine factory to the CountrySelectorStateMachine.Factory interface.
 * Code that holds only that interface can then build state machines by passing a thread helper,
 * and create forwards straight to the delegate's get.
 */
package com.zendetra.authy.presentation.countries.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CountrySelectorStateMachine_Factory_Impl implements CountrySelectorStateMachine.Factory {
  private final CountrySelectorStateMachine_Factory delegateFactory;

  CountrySelectorStateMachine_Factory_Impl(CountrySelectorStateMachine_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CountrySelectorStateMachine create(StateMachine.ThreadUtil threadUtil) {
    return delegateFactory.get(threadUtil);
  }

  /**
   * Both static methods wrap a new adapter in an InstanceFactory, which returns that same adapter
   * on every get; they differ only in the Provider type they return.
   */
  public static Provider<CountrySelectorStateMachine.Factory> create(
      CountrySelectorStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new CountrySelectorStateMachine_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CountrySelectorStateMachine.Factory> createFactoryProvider(
      CountrySelectorStateMachine_Factory delegateFactory) {
    return InstanceFactory.create(new CountrySelectorStateMachine_Factory_Impl(delegateFactory));
  }
}
