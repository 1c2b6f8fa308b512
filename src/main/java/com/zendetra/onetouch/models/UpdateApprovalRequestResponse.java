package com.zendetra.onetouch.models;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reply of an approval request update.
 */
public class UpdateApprovalRequestResponse {

    @SerializedName("success")
    boolean success;

    public boolean isSuccess() {
        return success;
    }
}
