/*
 * Signs data with HMAC-SHA1 under a key decoded from a Base32 string, acting as the signer that
 * PasscodeGenerator uses.
 */
package com.zendetra.authy.otp.crypto;

import com.zendetra.authy.models.otp.crypto.PasscodeGenerator;
import com.zendetra.authy.util.Base32String;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Computes an HMAC/SHA1 signature.
 *
 */
public class DefaultSigner implements PasscodeGenerator.Signer {
    private Mac macAlgo;

    /**
     * Decoding errors and an unavailable MAC algorithm both surface as checked exceptions from the
     * constructor, so a built instance always holds an initialised Mac.
     */
    public DefaultSigner(String base32Code) throws GeneralSecurityException, Base32String.DecodingException {
        byte[] key = decodeKey(base32Code);
        macAlgo = Mac.getInstance("HMACSHA1");
        macAlgo.init(new SecretKeySpec(key, ""));
    }

    @Override
    public byte[] sign(byte[] data) throws GeneralSecurityException {
        return macAlgo.doFinal(data);
    }

    private static byte[] decodeKey(String base32Code) throws Base32String.DecodingException {
        return Base32String.decode(base32Code);
    }
}
