/*
 * Gson-mapped pair of flags, valid and hidden, read from the JSON object nested in a sync
 * response.
 */
package com.zendetra.authy.models.sync;

import com.google.gson.annotations.SerializedName;

public class AuthyToken {

    @SerializedName("valid")
    private boolean valid;

    @SerializedName("hidden")
    private boolean hidden;

    public boolean isValid() {
        return valid;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Shows just the valid flag.
     */
    @Override
    public String toString() {
        return "" + valid;
    }
}
