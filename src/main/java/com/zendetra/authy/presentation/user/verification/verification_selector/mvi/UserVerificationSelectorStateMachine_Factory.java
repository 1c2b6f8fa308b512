/*
 * Builds UserVerificationSelectorStateMachine instances from a mix of injected and caller-supplied
 * values. The action processor and view-state reducer come from providers fixed at create time.
 * The user id, verification uuid, verification method, fetch flag and ThreadUtil arrive with each
 * get call. UserVerificationSelectorStateMachine_Factory_Impl forwards its create calls to get.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

/**
 * This class does not implement Dagger's Factory, because its get needs five runtime arguments
 * instead of none.
 */
public final class UserVerificationSelectorStateMachine_Factory {
  private final Provider<ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>> stateReducerProvider;

  public UserVerificationSelectorStateMachine_Factory(
      Provider<ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * Only the processor and reducer come from providers; the other five values pass through
   * unchanged.
   */
  public UserVerificationSelectorStateMachine get(String userId, String verificationUuid,
      int verificationMethod, boolean shouldDoFetch, StateMachine.ThreadUtil threadUtil) {
    // Example: get("u1", "v1", 2, true, threadUtil) takes a processor and a reducer from the
    // providers and returns newInstance(processor, reducer, "u1", "v1", 2, true, threadUtil).
    // Nothing here checks the strings for null.
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), userId, verificationUuid, verificationMethod, shouldDoFetch, threadUtil);
  }

  public static UserVerificationSelectorStateMachine_Factory create(
      Provider<ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>> stateReducerProvider) {
    return new UserVerificationSelectorStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  public static UserVerificationSelectorStateMachine newInstance(
      ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult> actionProcessor,
      ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult> stateReducer,
      String userId, String verificationUuid, int verificationMethod, boolean shouldDoFetch,
      StateMachine.ThreadUtil threadUtil) {
    // The argument order must match the state machine constructor: userId and verificationUuid
    // share a type, so swapping them would still compile.
    return new UserVerificationSelectorStateMachine(actionProcessor, stateReducer, userId, verificationUuid, verificationMethod, shouldDoFetch, threadUtil);
  }
}
