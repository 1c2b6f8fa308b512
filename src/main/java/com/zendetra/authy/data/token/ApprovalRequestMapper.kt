/*
 * Flattens the four status buckets of an ApprovalRequestsResponse into one list inside
 * ApprovalRequestsData. Before each bucket is copied into the list, setStatus is applied to it
 * with the matching status, so the merged list keeps each request's bucket status.
 */
package com.zendetra.authy.data.token

import com.zendetra.authy.domain.token.ApprovalRequestsData
import com.zendetra.authy.models.hit.setStatus
import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.ApprovalRequests
import com.zendetra.onetouch.models.ApprovalRequestsResponse

object ApprovalRequestMapper {

    fun mapToApprovalRequestData(approvalRequestsResponse: ApprovalRequestsResponse): ApprovalRequestsData {
        return ApprovalRequestsData(
            success = approvalRequestsResponse.isSuccess,
            approvalRequests = mapToApprovalRequestList(approvalRequestsResponse.approvalRequests)
        )
    }

    /**
     * The result is ordered approved, denied, expired, then pending, and a null bucket adds
     * nothing. For example, 2 approved, a null denied, 0 expired and 1 pending give 3 entries with
     * the approved ones first.
     */
    private fun mapToApprovalRequestList(approvalRequests: ApprovalRequests): List<ApprovalRequest> {
        val approvedRequests: List<ApprovalRequest> =
            approvalRequests.approved?.run {
                setStatus(ApprovalRequest.Status.approved)
                this.toList()
            }
                ?: listOf()


        val deniedRequests: List<ApprovalRequest> =
            approvalRequests.denied?.run {
                setStatus(ApprovalRequest.Status.denied)
                this.toList()
            }
                ?: listOf()

        val expiredRequests: List<ApprovalRequest> =
            approvalRequests.expired?.run {
                setStatus(ApprovalRequest.Status.expired)
                this.toList()
            }
                ?: listOf()

        val pendingRequests: List<ApprovalRequest> =
            approvalRequests.pending?.run {
                setStatus(ApprovalRequest.Status.pending)
                this.toList()
            }
                ?: listOf()

        return approvedRequests + deniedRequests + expiredRequests + pendingRequests
    }

}
