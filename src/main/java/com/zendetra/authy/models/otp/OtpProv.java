/*
 * Produces time-based one-time passcodes. calcOtp turns the server-corrected current time, in
 * seconds, into a counter value through the TotpCounter, and computePin signs that counter with
 * the Base32 secret to get a code of the requested length. The counter can be swapped through
 * setTotpCounter, and crypto and decoding failures surface as OtpSourceException.
 */
package com.zendetra.authy.models.otp;

import com.zendetra.authy.models.exceptions.OtpSourceException;
import com.zendetra.authy.models.otp.crypto.DefaultSigner;
import com.zendetra.authy.models.otp.crypto.PasscodeGenerator;
import com.zendetra.authy.models.otp.time.TotpCounter;
import com.zendetra.authy.util.Base32String;
import com.zendetra.data.time_corrector.MovingFactorCorrector;

import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;

public class OtpProv {

  private TotpCounter totpCounter;

  public OtpProv(int timestep) {
    totpCounter = new TotpCounter(timestep);
  }

  public String calcOtp(String theSecretEncoded, int digits) throws OtpSourceException {
    long otpState = totpCounter.getValueAtTime(MovingFactorCorrector.INSTANCE.getCurrentTime(TimeUnit.SECONDS));
    return computePin(theSecretEncoded, otpState, digits);
  }

  public static String computePin(String theSecretEncoded, long otpState, int digits) throws OtpSourceException {
    // A null or empty secret is rejected here, before any decoding or key setup happens.
    if (theSecretEncoded == null || theSecretEncoded.length() == 0) {
      throw new OtpSourceException("Null or empty secret");
    }

    try {
      // A new signer and generator are built on each call, so the secret is decoded again for
      // every code.
      final DefaultSigner signer = new DefaultSigner(theSecretEncoded);
      final PasscodeGenerator pcg = new PasscodeGenerator(signer, digits);
      return pcg.generateResponseCode(otpState);
    } catch (GeneralSecurityException e) {
      throw new OtpSourceException("Crypto failure", e);
    } catch (Base32String.DecodingException e) {
      throw new OtpSourceException("Decoding failure", e);
    }
  }

  public void setTotpCounter(TotpCounter totpCounter) {
    this.totpCounter = totpCounter;
  }
}
