/*
 * Defines how approval requests filtered by status are loaded, with any failure signalled as
 * RetrieveApprovalRequestsException.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.domain.token.ApprovalRequestsData
import com.zendetra.authy.domain.token.use_case.RetrieveApprovalRequestsException
import com.zendetra.onetouch.models.ApprovalRequestStatusOption

interface ApprovalRequestRepository {
    /*
     * Fetches the approval requests data for the provided [statusOptions].
     */
    @Throws(RetrieveApprovalRequestsException::class)
    fun fetchApprovalRequestsData(statusOptions: Set<ApprovalRequestStatusOption>): ApprovalRequestsData
}
