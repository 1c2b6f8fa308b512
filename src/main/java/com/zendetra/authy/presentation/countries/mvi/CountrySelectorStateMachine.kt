/*
 * Wires the country selector's action processor and reducer into the generic StateMachine,
 * starting it with FetchCountriesAction as the initial action and an empty country list as the
 * initial state.
 */
package com.zendetra.authy.presentation.countries.mvi

import com.zendetra.authy.base_mvi.presentation.mvi.StateMachine
import com.zendetra.authy.base_mvi.presentation.mvi.ViewStateReducer
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class CountrySelectorStateMachine @AssistedInject constructor(
    viewActionProcessor: ActionProcessor<
            CountrySelectorViewAction,
            CountrySelectorViewResult>,
    viewStateReducer: ViewStateReducer<CountrySelectorViewState, CountrySelectorViewResult>,
    @Assisted threader: StateMachine.ThreadUtil
) : StateMachine<
        CountrySelectorViewAction,
        CountrySelectorViewState,
        CountrySelectorViewResult>(
    actionProcessor = viewActionProcessor,
    reducer = viewStateReducer,
    initialAction = CountrySelectorViewAction.FetchCountriesAction,
    initialState = CountrySelectorViewState.init,
    threadUtil = threader
) {
    @AssistedFactory
    interface Factory {
        fun create(threader: StateMachine.ThreadUtil): CountrySelectorStateMachine
    }
}
