package com.zendetra.authy.otp;

import android.content.Context;

import com.zendetra.authy.models.otp.time.DefaultTotpClock;
import com.zendetra.authy.models.otp.time.TotpClock;

/**
 * Utility class for building <code>OtpProv</code> instances with a 30-second time step.
 */
public class OtpProvFactory {

    /**
     * Each call builds a fresh clock and provider using a 30-second time step.
     */
    public static OtpProv getAuthenticatorProvider(Context context){
        TotpClock clock = new DefaultTotpClock(context);
        OtpProv otpProv = new OtpProv(30, clock);
        return otpProv;
    }
}
