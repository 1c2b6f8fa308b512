package com.zendetra.authy.otp;

import com.zendetra.authy.otp.crypto.DefaultSigner;
import com.zendetra.authy.models.otp.crypto.PasscodeGenerator;
import com.zendetra.authy.models.exceptions.OtpSourceException;
import com.zendetra.authy.models.otp.time.TotpClock;
import com.zendetra.authy.models.otp.time.TotpCounter;
import com.zendetra.authy.util.Base32String;
import com.zendetra.util.TimeUtils;

import java.security.GeneralSecurityException;

/**
 * Provides time-based OTP passwords for a given TOTP secret and PIN length.
 */
public class OtpProv {

    /**
     * Built from the constructor's time step. setTotpCounter replaces it, and that step with it.
     */
    private TotpCounter totpCounter;
    private TotpClock totpClock;

    public OtpProv(int timeStep, TotpClock totpClock) {
        this.totpCounter = new TotpCounter(timeStep);
        this.totpClock = totpClock;
    }

    public String calcOtp(final String secret, final int pinLength) throws OtpSourceException {
        // The clock gives milliseconds but the counter takes seconds, so the time is converted
        // first.
        long otpState = totpCounter.getValueAtTime(TimeUtils.millisToSeconds(
                totpClock.currentTimeMillis()));
        return computePin(secret, otpState, pinLength);
    }

    /**
     * Computes the one-time PIN given the secret key.
     *
     * @param secret the secret key
     * @param state the current state (i.e. counter value)
     * @param codeLength the length of the PIN
     * @return the PIN
     * @throws OtpSourceException if an error occurs while computing the PIN
     */
    static public String computePin(final String secret,
                             final long state,
                             final int codeLength)
            throws OtpSourceException {
        // Checked before Base32 decoding, so an empty secret fails with its own message.
        if (secret == null || secret.length() == 0) {
            throw new OtpSourceException("Null or empty secret");
        }

        try {
            // Builds a new signer on every call, so the secret is decoded each time and no MAC is
            // shared between calls.
            DefaultSigner signer = new DefaultSigner(secret);
            PasscodeGenerator pcg = new PasscodeGenerator(signer, codeLength);
            return pcg.generateResponseCode(state);
        } catch (GeneralSecurityException e) {
            throw new OtpSourceException("Crypto failure for secret", e);
        } catch (Base32String.DecodingException e) {
            throw new OtpSourceException("Decoding failure for secret", e);
        }
    }

    /**
     * Replaces the counter that measures time steps during OTP generation.
     * @param totpCounter the totp time-keeper.
     */
    public void setTotpCounter(TotpCounter totpCounter) {
        this.totpCounter = totpCounter;
    }

    /**
     * Replaces the clock that is used to measure time during OTP generation.
     * @param totpClock the totp clock.
     */
    public void setTotpClock(TotpClock totpClock) {
        this.totpClock = totpClock;
    }
}
