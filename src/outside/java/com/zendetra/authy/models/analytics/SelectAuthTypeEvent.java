/*
 * Analytics event for choosing an authentication type. It records the provider string and the
 * chosen pin type under the keys provider and auth_type, and is tracked as select_auth_type.
 */
package com.zendetra.authy.models.analytics;

import com.zendetra.authy.models.api.apis.RegistrationApi;
import com.google.gson.annotations.SerializedName;

public class SelectAuthTypeEvent extends Event {
    public static final String EVENT_NAME="select_auth_type";
    @SerializedName("provider")
    private final String provider;

    @SerializedName("auth_type")
    private final RegistrationApi.PinType authType;

    public SelectAuthTypeEvent(String provider, RegistrationApi.PinType authType) {
        this.provider = provider;
        this.authType = authType;
    }

    public String getProvider() {
        return provider;
    }

    public RegistrationApi.PinType getAuthType() {
        return authType;
    }

    @Override
    public String getName() {
        return EVENT_NAME;
    }
}
