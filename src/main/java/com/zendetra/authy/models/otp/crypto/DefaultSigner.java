/*
 * Signs data with HMAC-SHA1, keyed by a Base32-decoded secret; the Mac comes from the provider
 * registered as SC and is initialized once in the constructor.
 */
package com.zendetra.authy.models.otp.crypto;

import com.zendetra.authy.util.Base32String;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DefaultSigner implements PasscodeGenerator.Signer {

  private javax.crypto.Mac macAlgo;

  public DefaultSigner(String theSecretKey) throws GeneralSecurityException, Base32String.DecodingException {
    byte[] keyBytes = decodeKey(theSecretKey);

    macAlgo = javax.crypto.Mac.getInstance("HMACSHA1", "SC");

    SecretKeySpec macKey = new SecretKeySpec(keyBytes, "");

    macAlgo.init(macKey);
  }

  @Override
  public byte[] sign(byte[] data) throws GeneralSecurityException {
    // doFinal resets the Mac after each call, so the same signer can sign repeatedly with the same
    // key.
    return macAlgo.doFinal(data);
  }

  private static byte[] decodeKey(String secret) throws Base32String.DecodingException {
    byte[] result = Base32String.decode(secret);

    // An empty key is refused here, since SecretKeySpec throws on a zero-length key array.
    if (result.length == 0)
      throw new Base32String.DecodingException("Empty key");

    return result;
  }

}
