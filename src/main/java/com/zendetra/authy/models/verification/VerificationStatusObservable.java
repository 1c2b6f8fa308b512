/*
 * Turns the verification status broadcasts into an Rx stream. It filters on the single status
 * action and converts each matching Intent into a VerificationStatus through the Twilio
 * verification library.
 */
package com.zendetra.authy.models.verification;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zendetra.authy.util.RxUtil;
import com.twilio.verification.TwilioVerification;
import com.twilio.verification.external.VerificationStatus;

import rx.Observable;
import rx.functions.Func1;

public class VerificationStatusObservable {

    public static Observable<VerificationStatus> create(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.twilio.verification.current_status");
        return RxUtil.fromBroadcast(context, intentFilter).map(new Func1<Intent, VerificationStatus>() {
            @Override
            public VerificationStatus call(Intent intent) {
                // One status is produced per broadcast received, so subscribers may see several
                // updates during a single verification.
                return TwilioVerification.getVerificationStatus(intent);
            }
        });
    }
}
