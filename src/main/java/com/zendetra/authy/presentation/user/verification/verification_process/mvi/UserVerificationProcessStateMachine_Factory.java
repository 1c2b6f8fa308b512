/*
 * Builds UserVerificationProcessStateMachine instances that combine two injected collaborators
 * with two values given at call time. The action processor and view state reducer come from
 * providers, while VerificationProcessData and ThreadUtil arrive as arguments to get. Because get
 * needs those arguments, this class does not implement Dagger's Factory;
 * UserVerificationProcessStateMachine_Factory_Impl exposes it through the
 * UserVerificationProcessStateMachine.Factory interface instead.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

public final class UserVerificationProcessStateMachine_Factory {
  /**
   * Provider of the ActionProcessor typed on UserVerificationProcessViewAction and
   * UserVerificationProcessViewResult; it is resolved again on every get.
   */
  private final Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> stateReducerProvider;

  public UserVerificationProcessStateMachine_Factory(
      Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * Fetches a processor and a reducer from the providers, then passes them with the two call-time
   * arguments to newInstance, injected values first.
   */
  public UserVerificationProcessStateMachine get(
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData,
      StateMachine.ThreadUtil threadUtil) {
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), verificationProcessData, threadUtil);
  }

  public static UserVerificationProcessStateMachine_Factory create(
      Provider<ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult>> stateReducerProvider) {
    return new UserVerificationProcessStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  /**
   * Calls the constructor directly in the order processor, reducer, data, thread utility; the two
   * injected values may come from providers or be supplied by hand.
   */
  public static UserVerificationProcessStateMachine newInstance(
      ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult> actionProcessor,
      ViewStateReducer<UserVerificationProcessViewState, UserVerificationProcessViewResult> stateReducer,
      UserVerificationProcessViewModel.VerificationProcessData verificationProcessData,
      StateMachine.ThreadUtil threadUtil) {
    return new UserVerificationProcessStateMachine(actionProcessor, stateReducer, verificationProcessData, threadUtil);
  }
}
