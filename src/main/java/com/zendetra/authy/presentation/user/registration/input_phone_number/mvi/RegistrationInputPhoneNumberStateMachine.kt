/*
 * Wires the phone-number registration screen into the shared StateMachine. Dagger supplies the
 * ActionProcessor, which turns view actions into view results, and the ViewStateReducer, which
 * folds those results into a RegistrationInputPhoneNumberViewState that starts from its init
 * value.
 */
package com.zendetra.authy.presentation.user.registration.input_phone_number.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class RegistrationInputPhoneNumberStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewResult>,
    stateReducer: ViewStateReducer<RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>,
    @Assisted threader: StateMachine.ThreadUtil
) : StateMachine<RegistrationInputPhoneNumberViewAction, RegistrationInputPhoneNumberViewState, RegistrationInputPhoneNumberViewResult>(
    actionProcessor,
    stateReducer,
    null,
    RegistrationInputPhoneNumberViewState.init,
    threader
) {
    /**
     * Dagger cannot provide the ThreadUtil itself, so callers pass it through this factory when
     * they create the machine.
     */
    @AssistedFactory
    interface Factory {
        fun create(threader: StateMachine.ThreadUtil): RegistrationInputPhoneNumberStateMachine
    }
}
