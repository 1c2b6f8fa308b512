/*
 * Builds RegistrationInputPhoneNumberStateMachine instances from two injected dependencies plus a
 * StateMachine.ThreadUtil that the caller hands in at creation time. On each get call the two
 * Provider fields are read, and their results go with the caller's ThreadUtil to newInstance, the
 * only place in this class that calls the state machine constructor. The Impl factory in this
 * package forwards to get.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi;

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine;
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer;
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor;

import javax.inject.Provider;

public final class RegistrationInputPhoneNumberStateMachine_Factory {
  /**
   * This provider is read again on every get call. Whether each read yields a new processor or a
   * shared one depends on how the Provider is bound, not on this class.
   */
  private final Provider<ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>> actionProcessorProvider;

  private final Provider<ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>> stateReducerProvider;

  public RegistrationInputPhoneNumberStateMachine_Factory(
      Provider<ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>> stateReducerProvider) {
    this.actionProcessorProvider = actionProcessorProvider;
    this.stateReducerProvider = stateReducerProvider;
  }

  /**
   * The ThreadUtil comes from the caller, not from a provider. Two calls with different ThreadUtil
   * values therefore give machines that differ in it while drawing processor and reducer from the
   * same providers.
   */
  public RegistrationInputPhoneNumberStateMachine get(StateMachine.ThreadUtil threadUtil) {
    return newInstance(actionProcessorProvider.get(), stateReducerProvider.get(), threadUtil);
  }

  /**
   * This is the same as calling the constructor. No provider is read here.
   */
  public static RegistrationInputPhoneNumberStateMachine_Factory create(
      Provider<ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>> actionProcessorProvider,
      Provider<ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>> stateReducerProvider) {
    return new RegistrationInputPhoneNumberStateMachine_Factory(actionProcessorProvider, stateReducerProvider);
  }

  /**
   * Arguments are passed in the order the state machine constructor takes them: processor,
   * reducer, then ThreadUtil.
   */
  public static RegistrationInputPhoneNumberStateMachine newInstance(
      ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult> actionProcessor,
      ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult> stateReducer,
      StateMachine.ThreadUtil threadUtil) {
    return new RegistrationInputPhoneNumberStateMachine(actionProcessor, stateReducer, threadUtil);
  }
}
