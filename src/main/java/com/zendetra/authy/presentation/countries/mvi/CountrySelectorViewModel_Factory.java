/*
 * Creates CountrySelectorViewModel objects. Each one is handed the
 * CountrySelectorStateMachine.Factory resolved from a provider rather than a finished state
 * machine, so the view model receives the means to build a state machine, not a built one.
 */
package com.zendetra.authy.presentation.countries.mvi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CountrySelectorViewModel_Factory implements Factory<CountrySelectorViewModel> {
  private final Provider<CountrySelectorStateMachine.Factory> countrySelectorStateMachineFactoryProvider;

  public CountrySelectorViewModel_Factory(
      Provider<CountrySelectorStateMachine.Factory> countrySelectorStateMachineFactoryProvider) {
    this.countrySelectorStateMachineFactoryProvider = countrySelectorStateMachineFactoryProvider;
  }

  @Override
  public CountrySelectorViewModel get() {
    // The state machine factory is resolved on every call, so each view model gets whatever
    // instance the provider yields at that moment.
    return newInstance(countrySelectorStateMachineFactoryProvider.get());
  }

  public static CountrySelectorViewModel_Factory create(
      Provider<CountrySelectorStateMachine.Factory> countrySelectorStateMachineFactoryProvider) {
    return new CountrySelectorViewModel_Factory(countrySelectorStateMachineFactoryProvider);
  }

  public static CountrySelectorViewModel newInstance(
      CountrySelectorStateMachine.Factory countrySelectorStateMachineFactory) {
    return new CountrySelectorViewModel(countrySelectorStateMachineFactory);
  }
}
