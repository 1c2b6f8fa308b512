/*
 * Starts phone verification in two ways. One sends the registration request straight through the
 * registration API with a Retrofit callback. The other gets a JWT verification token, hands it to
 * the Twilio verification library to send a PIN by SMS or voice call, and then returns the stream
 * of verification status broadcasts. The user's PIN is submitted separately through checkPin, and
 * the result is not returned here.
 */
package com.zendetra.authy.models.verification;

import android.content.Context;

import com.auth0.android.jwt.JWT;
import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.models.data.RegisterNewDeviceResponse;
import com.zendetra.authy.util.Preconditions;
import com.twilio.verification.TwilioVerification;
import com.twilio.verification.external.VerificationStatus;
import com.twilio.verification.external.Via;

import retrofit2.Callback;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class VerificationManager {

    private final TwilioVerification twilioVerification;
    private final VerificationTokenManager verificationTokenManager;
    private final RegistrationApi registrationApi;

    public VerificationManager(TwilioVerification twilioVerification,
                               VerificationTokenManager verificationTokenManager,
                               RegistrationApi registrationApi) {
        this.twilioVerification = twilioVerification;
        this.verificationTokenManager = verificationTokenManager;
        this.registrationApi = registrationApi;
    }

    /**
     * Retrofit's enqueue runs the request asynchronously and delivers the response or the failure
     * to the given callback.
     */
    public void startRegistration(String cellphone, String country_code, RegistrationApi.PinType pinType, String locale, Callback<RegisterNewDeviceResponse> callback) {
        this.registrationApi.startRegistration(cellphone, country_code, pinType, locale).enqueue(callback);
    }

    public Observable<VerificationStatus> startRegistration(final Context context, String phone, final RegistrationApi.PinType pinType) {
        // Push is rejected here and again inside getVerificationToken. A null pinType passes this
        // check and is sent by voice call, because only sms maps to Via.SMS.
        Preconditions.assertThat(pinType != RegistrationApi.PinType.push, "Only sms and call supported as verification methods");
        return this.verificationTokenManager.getVerificationToken(phone, pinType).doOnNext(new Action1<JWT>() {
            @Override
            public void call(JWT verificationToken) {
                // doOnNext runs for each token before flatMap switches the stream to status
                // updates, so verification is started before the status stream is built.
                twilioVerification.startVerification(verificationToken.toString(), pinType == RegistrationApi.PinType.sms ? Via.SMS : Via.CALL);
            }
        }).flatMap(new Func1<JWT, Observable<VerificationStatus>>() {
            @Override
            public Observable<VerificationStatus> call(JWT verificationToken) {
                // The token itself is dropped at this point; only the broadcast-based status
                // stream is passed on.
                return VerificationStatusObservable.create(context);
            }
        });
    }

    /**
     * The outcome is not returned by this call.
     */
    public void checkPin(String pin) {
        this.twilioVerification.checkVerificationPin(pin);
    }
}
