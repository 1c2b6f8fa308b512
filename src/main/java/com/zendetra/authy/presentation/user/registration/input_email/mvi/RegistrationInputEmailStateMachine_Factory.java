/*
 * Creates RegistrationInputEmailStateMachine objects that mix injected and call-time arguments.
 * The action processor and state reducer come from providers held here, while the
 * StateMachine.ThreadUtil is given by the caller of get(). It does not implement Dagger's Factory
 * because get() needs that extra argument; RegistrationInputEmailStateMachine_Factory_Impl wraps
 * it to expose it as RegistrationInputEmailStateMachine.Factory.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

public final class RegistrationInputEmailStateMachine_Factory {
  private final Provider<ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>> stateReducerProvider;

  public RegistrationInputEmailStateMachine_Factory(
      Provider<ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * Each call reads both providers afresh and builds a new state machine, so two calls with the
   * same threadUtil still give two separate machines.
   */
  public RegistrationInputEmailStateMachine get(StateMachine.ThreadUtil threadUtil) {
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), threadUtil);
  }

  public static RegistrationInputEmailStateMachine_Factory create(
      Provider<ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>> stateReducerProvider) {
    return new RegistrationInputEmailStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  /**
   * Static entry point that takes all three dependencies directly; get() uses it once the
   * providers have been resolved.
   */
  public static RegistrationInputEmailStateMachine newInstance(
      ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult> actionProcessor,
      ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult> stateReducer,
      StateMachine.ThreadUtil threadUtil) {
    return new RegistrationInputEmailStateMachine(actionProcessor, stateReducer, threadUtil);
  }
}
