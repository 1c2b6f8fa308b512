/*
 * Loads tokens and requests pending approvals, then suspends collecting pendingApprovalRequest,
 * tracking each emitted request and opening TransactionShowActivity for it.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.activities.hit.TransactionShowActivity

internal suspend fun NewTokensActivity.collectPendingApprovalRequests() {
    // clearTokensMarkedAsNew runs only when the launcher extra is set, and always before
    // getTokens.
    if (intent.getBooleanExtra("is_opened_from_launcher", false)) {
        viewModel.clearTokensMarkedAsNew()
    }
    viewModel.getTokens()
    viewModel.fetchPendingApprovalRequest()
    viewModel.pendingApprovalRequest.collect {
        viewModel.trackOneTouchRequestDisplayed(it.approvalRequest, it.oneTouchAccountModel)
        startActivity(
            TransactionShowActivity.getIntent(
                this@collectPendingApprovalRequests,
                it.approvalRequest,
                it.oneTouchAccountModel
            )
        )
    }
}
