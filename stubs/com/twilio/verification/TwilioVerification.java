// Stand-in for the phone Verification SDK (not served): logs the code it "sends", checks the typed code, broadcasts each status.
package com.twilio.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.auth0.android.jwt.JWT;

import com.twilio.verification.external.VerificationException;
import com.twilio.verification.external.VerificationStatus;
import com.twilio.verification.external.Via;
import com.twilio.verification.internal.storage.VerificationStorageManager;

import java.security.SecureRandom;
import java.util.Locale;

/** The code goes to the log (tag TwilioVerification) for a tester; on success the verification token is the start token. */
public class TwilioVerification {
    private static final String ACTION = "com.twilio.verification.current_status";

    private final Context context;
    private final VerificationStorageManager storage;

    public TwilioVerification(Context context) {
        this.context = context.getApplicationContext();
        this.storage = new VerificationStorageManager(this.context);
    }

    public void startVerification(String jwt, Via via) {
        // A call speaks 4 digits, a message carries 6 (the lengths that the app's code entry takes). While a verification for the
        // same phone with a code of that length is in progress its code stays, as a resent message carries the same code.
        int digits = via == Via.CALL ? 4 : 6;
        String code = storage.getCode() != null && storage.getCode().length() == digits && phone(storage.getJwt()).equals(phone(jwt))
                ? storage.getCode() : String.format(Locale.US, "%0" + digits + "d", new SecureRandom().nextInt((int) Math.pow(10, digits)));
        storage.save(jwt, code);
        Log.i("TwilioVerification", "Verification code sent by " + via + ": " + code);
        broadcast(new VerificationStatus(VerificationStatus.State.STARTED, null, null));
    }

    public void checkVerificationPin(String pin) {
        String jwt = storage.getJwt();
        if (jwt == null) {
            broadcast(new VerificationStatus(VerificationStatus.State.ERROR, null,
                    new VerificationException(-105, "No verification in progress")));
        } else if (!storage.getCode().equals(pin)) {
            broadcast(new VerificationStatus(VerificationStatus.State.ERROR, null,
                    new VerificationException(-106, "Invalid verification code")));
        } else {
            storage.clear();
            broadcast(new VerificationStatus(VerificationStatus.State.SUCCESS, jwt, null));
        }
    }

    private void broadcast(VerificationStatus status) {
        Intent intent = new Intent(ACTION).setPackage(context.getPackageName())
                .putExtra("state", status.getState().name())
                .putExtra("verification_token", status.getVerificationToken());
        if (status.getVerificationException() != null) {
            intent.putExtra("error_code", status.getVerificationException().getCode())
                    .putExtra("error_body", status.getVerificationException().getBody());
        }
        // Posted to the main looper, as the SDK reports from its own work, after the caller has registered its receiver.
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
    }

    private static String phone(String jwt) {
        return String.valueOf(new JWT(jwt).getClaim("phone").asString());
    }

    public static VerificationStatus getVerificationStatus(Intent intent) {
        VerificationException exception = intent.hasExtra("error_code")
                ? new VerificationException(intent.getIntExtra("error_code", 0), intent.getStringExtra("error_body"))
                : null;
        return new VerificationStatus(VerificationStatus.State.valueOf(intent.getStringExtra("state")),
                intent.getStringExtra("verification_token"), exception);
    }
}
