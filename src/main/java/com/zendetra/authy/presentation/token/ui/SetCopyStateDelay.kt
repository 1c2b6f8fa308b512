/*
 * Suspends for copyStateDelay milliseconds, then clears the copy state; cancellation during the
 * delay skips clearing.
 */
package com.zendetra.authy.presentation.token.ui

import kotlinx.coroutines.delay

class SetCopyStateDelay (private val copyStateDelay: Long, private val viewModel: TokenViewModel) {
    suspend operator fun invoke() {
        delay(copyStateDelay)
        viewModel.clearCopyState()
    }
}
