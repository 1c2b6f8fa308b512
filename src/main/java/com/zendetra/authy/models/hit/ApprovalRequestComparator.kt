/*
 * Orders approval requests with nulls first, then by descending creationDate, breaking ties by
 * descending uuid.
 */
package com.zendetra.authy.models.hit

import com.zendetra.onetouch.models.ApprovalRequest

class ApprovalRequestComparator : Comparator<ApprovalRequest> {
    override fun compare(lhs: ApprovalRequest?, rhs: ApprovalRequest?) = when {
        lhs == null && rhs == null -> 0
        lhs == null -> -1
        rhs == null -> +1
        else -> (rhs.creationDate.compareTo(lhs.creationDate)).let {
            if (it == 0) {
                rhs.uuid.compareTo(lhs.uuid)
            } else {
                it
            }
        }
    }
}
