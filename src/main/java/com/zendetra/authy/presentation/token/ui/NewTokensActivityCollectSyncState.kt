/*
 * Suspends, passing every view model sync state to an activity-bound collector.
 */
package com.zendetra.authy.presentation.token.ui

internal suspend fun NewTokensActivity.collectSyncState() {
    viewModel.syncState.collect(
        NewTokensActivitySyncStateCollector(this@collectSyncState)
    )
}
