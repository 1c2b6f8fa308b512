/*
 * Gson target for a response that groups approval requests by status. Each field holds the JSON
 * array under the matching key and stays null when that key is absent. The getters return the
 * stored array itself, so changes made through them show through this object.
 */
package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

public class ApprovalRequests {

    @SerializedName("pending")
    private DefaultApprovalRequest[] pending;

    @SerializedName("approved")
    private DefaultApprovalRequest[] approved;

    @SerializedName("denied")
    private DefaultApprovalRequest[] denied;

    @SerializedName("expired")
    private DefaultApprovalRequest[] expired;

    public DefaultApprovalRequest[] getPending() {
        return pending;
    }

    public void setPending(DefaultApprovalRequest[] pending) {
        this.pending = pending;
    }

    public DefaultApprovalRequest[] getApproved() {
        return approved;
    }

    public void setApproved(DefaultApprovalRequest[] approved) {
        this.approved = approved;
    }

    public DefaultApprovalRequest[] getDenied() {
        return denied;
    }

    public void setDenied(DefaultApprovalRequest[] denied) {
        this.denied = denied;
    }

    public DefaultApprovalRequest[] getExpired() {
        return expired;
    }

    public void setExpired(DefaultApprovalRequest[] expired) {
        this.expired = expired;
    }
}
