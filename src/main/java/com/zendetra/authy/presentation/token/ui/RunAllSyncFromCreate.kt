/*
 * Extension on NewTokensActivity that calls the view model's runAllSync.
 */
package com.zendetra.authy.presentation.token.ui

internal fun NewTokensActivity.runAllSyncFromCreate() {
    viewModel.runAllSync()
}
