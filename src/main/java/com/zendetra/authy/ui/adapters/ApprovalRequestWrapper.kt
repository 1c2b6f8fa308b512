/*
 * Pairs an approval request with the token it belongs to, which may be absent.
 */
package com.zendetra.authy.ui.adapters

import com.zendetra.authy.models.tokens.Token
import com.zendetra.onetouch.models.ApprovalRequest

data class ApprovalRequestWrapper(
    val approvalRequest: ApprovalRequest,
    val token: Token?
)
