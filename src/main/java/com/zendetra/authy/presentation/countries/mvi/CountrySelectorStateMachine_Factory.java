/*
 * Creates CountrySelectorStateMachine objects from a mix of injected and caller-supplied inputs.
 * The action processor and view state reducer come from providers, while the
 * StateMachine.ThreadUtil is passed in at each call. get resolves both providers afresh and
 * forwards them, with the thread helper, to newInstance, which calls the constructor. This class
 * does not implement Factory itself; CountrySelectorStateMachine_Factory_Impl wraps it to expose
 * the create(threadUtil) method of CountrySelectorStateMachine.Factory.
 */
package com.zendetra.authy.presentation.countries.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

public final class CountrySelectorStateMachine_Factory {
  private final Provider<ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>> stateReducerProvider;

  public CountrySelectorStateMachine_Factory(
      Provider<ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * threadUtil is never stored in a field, so each state machine can receive a different one; both
   * provider values are resolved anew on every call.
   */
  public CountrySelectorStateMachine get(StateMachine.ThreadUtil threadUtil) {
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), threadUtil);
  }

  public static CountrySelectorStateMachine_Factory create(
      Provider<ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>> stateReducerProvider) {
    return new CountrySelectorStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  public static CountrySelectorStateMachine newInstance(
      ActionProcessor<CountrySelectorViewAction, CountrySelectorViewResult> actionProcessor,
      ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult> stateReducer,
      StateMachine.ThreadUtil threads) {
    return new CountrySelectorStateMachine(actionProcessor, stateReducer, threads);
  }
}
