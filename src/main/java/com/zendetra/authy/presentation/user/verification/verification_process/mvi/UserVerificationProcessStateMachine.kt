/*
 * Builds the verification flow's state machine by handing a Dagger-supplied action processor and
 * view state reducer to the base StateMachine, along with a StartVerificationAction made from the
 * caller's VerificationProcessData and UserVerificationProcessViewState.init. The process data and
 * thread utility are assisted arguments, so instances come from Factory.create rather than from
 * plain injection.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UserVerificationProcessStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<UserVerificationProcessViewAction,
        UserVerificationProcessViewResult>,
    stateReducer: ViewStateReducer<UserVerificationProcessViewState,
        UserVerificationProcessViewResult>,
    @Assisted verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
    @Assisted threader: StateMachine.ThreadUtil,
) : StateMachine<UserVerificationProcessViewAction,
    UserVerificationProcessViewState,
    UserVerificationProcessViewResult>(
    actionProcessor,
    stateReducer,
    UserVerificationProcessViewAction.StartVerificationAction(verificationProcessData),
    UserVerificationProcessViewState.init,
    threader,
) {

    @AssistedFactory
    interface Factory {
        fun create(
            verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
            threader: StateMachine.ThreadUtil,
        ): UserVerificationProcessStateMachine
    }
}
