/*
 * Gives the UI the country selector's state by creating a state machine through its assisted
 * factory and passing on that machine's StateFlow.
 */
package com.zendetra.authy.presentation.countries.mvi

import androidx.lifecycle.ViewModel
import com.zendetra.authy.OpenAnnotation
import com.zendetra.authy.extensions.stateMachineThreader
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow

@OpenAnnotation
open class CountrySelectorViewModel @Inject constructor(
    countrySelectorStateMachineFactory: CountrySelectorStateMachine.Factory
) : ViewModel() {
    private val countrySelectorStateMachine: CountrySelectorStateMachine =
        countrySelectorStateMachineFactory.create(stateMachineThreader)

    /**
     * This is a getter, not a stored field, so each read returns the state machine's own flow.
     */
    val viewState: StateFlow<CountrySelectorViewState>
        get() = countrySelectorStateMachine.viewState
}
