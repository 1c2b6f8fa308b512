package com.zendetra.authy.base_mvi.presentation.mvi

/**
 * Responsible for reducing the previous state and [ViewResult] to the next state
 */
fun interface ViewStateReducer<S : ViewState, R : ViewResult> {
    /**
     * Runs for each result in arrival order and must return the next state.
     */
    fun reduce(previousState: S, result: R): S
}
