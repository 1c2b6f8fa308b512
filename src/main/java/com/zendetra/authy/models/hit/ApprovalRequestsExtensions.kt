/*
 * Sets one status on every request in the array, in place; an empty array is left unchanged.
 */
package com.zendetra.authy.models.hit

import com.zendetra.onetouch.models.ApprovalRequest
import com.zendetra.onetouch.models.DefaultApprovalRequest

fun Array<DefaultApprovalRequest>.setStatus(status: ApprovalRequest.Status) {
    forEach { it.setStatus(status) }
}
