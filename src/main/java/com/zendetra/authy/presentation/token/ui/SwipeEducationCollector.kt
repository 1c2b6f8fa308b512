/*
 * Writes each emitted Boolean into shouldShowSwipeEducation of the view model's swipe education
 * state, swapping in a copied state atomically via update.
 */
package com.zendetra.authy.presentation.token.ui

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class SwipeEducationCollector (private val viewModel: TokenViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._swipeEducationState.update { currentState ->
            currentState.copy(shouldShowSwipeEducation = value)
        }
    }
}
