/*
 * Supplies an analytics log token, reusing the one held in storage while it is valid and otherwise
 * fetching a new one for this device from the devices API and storing it.
 */
package com.zendetra.authy.models.analytics.authentication;

import com.zendetra.authy.api.LogTokenResponse;
import com.zendetra.authy.api.ResponseTransformationKt;
import com.zendetra.authy.api.apis.DevicesApi;
import com.zendetra.authy.models.MasterApp;

public class AuthenticationLogTokenManager {
    private final AuthenticationLogTokenStorage authenticationLogTokenStorage;

    private final DevicesApi devicesApi;

    public AuthenticationLogTokenManager(AuthenticationLogTokenStorage authenticationLogTokenStorage, DevicesApi devicesApi) {
        this.authenticationLogTokenStorage = authenticationLogTokenStorage;
        this.devicesApi = devicesApi;
    }

    /**
     * A missing store, a null load or an invalid token all lead to a refresh; the result can be
     * null when the refresh fails, so callers must handle null.
     */
    public AuthenticationLogToken getAnalyticsToken() {
        AuthenticationLogToken token;

        if (!authenticationLogTokenStorage.isStored()) {
            token = refreshAuthenticationLogTokenFromApi();
        } else {
            token = authenticationLogTokenStorage.load();
            if (token == null) {
                token = refreshAuthenticationLogTokenFromApi();
            } else if (!token.isValid()) {
                token = refreshAuthenticationLogTokenFromApi();
            }
        }

        return token;
    }

    private AuthenticationLogToken refreshAuthenticationLogTokenFromApi() {
        try {
            LogTokenResponse response = ResponseTransformationKt.getResponse(devicesApi.getLogToken(MasterApp.getDeviceId()));
            AuthenticationLogToken logToken = new AuthenticationLogToken(response.getLogToken());

            authenticationLogTokenStorage.save(logToken);
            return logToken;
        } catch (Exception e) {
            return null;
        }
    }
}
