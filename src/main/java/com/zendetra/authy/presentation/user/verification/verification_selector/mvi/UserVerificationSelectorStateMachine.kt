/*
 * Builds the verification-selector state machine by handing an injected action processor and
 * reducer to the shared StateMachine base. Runtime values arrive through Dagger assisted
 * injection. They are packed into a GetVerificationMethodsAction, which the base receives as its
 * initial action, and UserVerificationSelectorViewState.init is the starting state.
 */
package com.zendetra.authy.presentation.user.verification.verification_selector.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class UserVerificationSelectorStateMachine @AssistedInject constructor(
    actionProcessor: ActionProcessor<UserVerificationSelectorViewAction, UserVerificationSelectorViewResult>,
    stateReducer: ViewStateReducer<UserVerificationSelectorViewState, UserVerificationSelectorViewResult>,
    @Assisted("authy_id") authyId: String,
    @Assisted("country_code") countryCode: String,
    @Assisted("device_count") deviceCount: Int,
    @Assisted("multiDevice_Push_Only") multiDevicePushOnly: Boolean,
    @Assisted threader: StateMachine.ThreadUtil
) :
    StateMachine<UserVerificationSelectorViewAction, UserVerificationSelectorViewState, UserVerificationSelectorViewResult>(
        actionProcessor = actionProcessor,
        reducer = stateReducer,
        initialAction = UserVerificationSelectorViewAction.GetVerificationMethodsAction(
            authyId = authyId,
            countryCode = countryCode,
            deviceCount = deviceCount,
            multiDevicePushOnly = multiDevicePushOnly
        ),
        initialState = UserVerificationSelectorViewState.init,
        threadUtil = threader
    ) {

    @AssistedFactory
    interface Factory {
        /**
         * Callers supply only the assisted values; Dagger provides the action processor and
         * reducer itself.
         */
        fun create(
            @Assisted("authy_id") authyId: String,
            @Assisted("country_code") countryCode: String,
            @Assisted("device_count") deviceCount: Int,
            @Assisted("multiDevice_Push_Only") multiDevicePushOnly: Boolean,
            threader: StateMachine.ThreadUtil
        ): UserVerificationSelectorStateMachine
    }
}
