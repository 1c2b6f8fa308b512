package com.zendetra.authy.presentation.token.ui

/**
 * Sets the sync state to fetching.
 */
private suspend fun TokenViewModel.emitSyncFetching() {
    // Replaces the current sync state, whatever kind it was.
    _syncState.emit(UiSyncState.Fetching(false))
}
