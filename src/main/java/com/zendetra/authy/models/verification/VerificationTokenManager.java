/*
 * Fetches a verification token for a phone number from the registration API and parses it as a
 * JWT. It checks its arguments first, rejecting push delivery and a null phone number.
 */
package com.zendetra.authy.models.verification;

import com.auth0.android.jwt.JWT;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.data.VerificationToken;
import com.zendetra.authy.util.Preconditions;

import rx.Observable;
import rx.functions.Func1;

public class VerificationTokenManager {

    private final RegistrationApi registrationApi;

    public VerificationTokenManager(RegistrationApi registrationApi) {
        this.registrationApi = registrationApi;
    }

    public Observable<JWT> getVerificationToken(String phone, RegistrationApi.PinType pinType) {
        Preconditions.assertThat(pinType != RegistrationApi.PinType.push, "PinType cannot be push, only sms and voice are supported");
        Preconditions.assertNotNull(phone, "Phone number cannot be null");
        // The enum constant name is sent, so PinType.sms is sent as "sms". A null pinType passes
        // the push check and is sent as null.
        String pinTypeStr = pinType == null ? null : pinType.name();
        return this.registrationApi.getAuthenticationToken(phone, pinTypeStr).map(new Func1<VerificationToken, JWT>() {
            @Override
            public JWT call(VerificationToken verificationToken) {
                // The Auth0 JWT constructor decodes the raw token string, so a malformed token
                // surfaces as an error in the stream.
                return new JWT(verificationToken.getJwtToken());
            }
        });
    }
}
