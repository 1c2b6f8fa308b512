/*
 * Carries the numeric user id and registration token returned when a user is created, read by Gson
 * from "authy_id" and "registration_token" or set directly through create.
 */
package com.zendetra.authy.models.data;

import com.google.gson.annotations.SerializedName;

public class CreateUserResponse {
    /**
     * Primitive, so an absent key gives 0.
     */
    @SerializedName("authy_id")
    private int authyId;

    @SerializedName("registration_token")
    private String registrationToken;

    public int getAuthyId() {
        return authyId;
    }

    public String getRegistrationToken() {
        return registrationToken;
    }

    public static CreateUserResponse create(int id, String token) {
        CreateUserResponse response = new CreateUserResponse();
        response.authyId = id;
        response.registrationToken = token;

        return response;
    }
}
