/*
 * Connects the email-registration screen's action processor and state reducer to the generic
 * StateMachine, starting from the cleared initial view state. Dagger injects the processor and
 * reducer, and the caller supplies the threader through the assisted Factory.
 */
package com.zendetra.authy.presentation.user.registration.input_email.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class RegistrationInputEmailStateMachine @AssistedInject constructor(
        actionProcessor: ActionProcessor<RegistrationInputEmailViewAction, RegistrationInputEmailViewResult>,
        stateReducer: ViewStateReducer<RegistrationInputEmailViewState, RegistrationInputEmailViewResult>,
        @Assisted threader: StateMachine.ThreadUtil
) : StateMachine<RegistrationInputEmailViewAction, RegistrationInputEmailViewState, RegistrationInputEmailViewResult>(
        actionProcessor,
        stateReducer,
        null,
        RegistrationInputEmailViewState.init,
        threader
) {
    /**
     * [RegistrationInputEmailStateMachine]'s factory
     * to create instances of [RegistrationInputEmailStateMachine] with a given [StateMachine.ThreadUtil]
     */
    @AssistedFactory
    interface Factory {
        /**
         * Dagger generates this method. Each call builds a new state machine that uses the given
         * threader.
         */
        fun create(threader: StateMachine.ThreadUtil): RegistrationInputEmailStateMachine
    }
}
