package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of the approval requests fetch: the success flag and the requests by status.
 */
public class ApprovalRequestsResponse {

    @SerializedName("success")
    boolean isSuccess;

    @SerializedName("approval_requests")
    ApprovalRequests approvalRequests;

    public boolean isSuccess() {
        return isSuccess;
    }

    public ApprovalRequests getApprovalRequests() {
        return approvalRequests;
    }
}
