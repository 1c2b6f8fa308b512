/*
 * Pairs a success flag with a read-only list of approval requests.
 */
package com.zendetra.authy.domain.token

import com.zendetra.onetouch.models.ApprovalRequest

data class ApprovalRequestsData(
        val success: Boolean,
        val approvalRequests: List<ApprovalRequest>
)
