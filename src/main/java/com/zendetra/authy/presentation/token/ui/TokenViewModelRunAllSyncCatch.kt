/*
 * On a sync flow failure, resets the view model's sync state to Idle, then drains the custom-logo
 * check flow, emitting nothing downstream.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.domain.sync.SyncEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class TokenViewModelRunAllSyncCatch(private val viewModel: TokenViewModel) {
    suspend operator fun invoke(collector: FlowCollector<SyncEvent>, exception: Throwable) {
        viewModel._syncState.emit(UiSyncState.Idle)
        viewModel.verifyNewerCustomLogoUseCase().collect()
    }
}
