/*
 * Pairs an approval request with an account model so both pass as one value.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.onetouch.models.ApprovalRequest

data class OneTouchApprovalRequest(
    val approvalRequest: ApprovalRequest,
    val oneTouchAccountModel: OneTouchAccountModel
)
