package com.zendetra.authy.models.otp;

import com.zendetra.authy.util.ExceptionHelper;
import com.zendetra.authy.util.Log;
import com.zendetra.authy.util.Logger;
import com.zendetra.data.time_corrector.MovingFactorCorrector;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Responsible for generate the OTPS with the secretSeed and number of digits
 */
public class OtpGenerator {
    private final static int[] DIGITS_POWER // 0 1  2   3    4     5      6       7        8
            = { 1,10,100,1000,10000,100000,1000000,10000000,100000000 };

    /**
     * Created lazily on the first getInstance call.
     */
    private static OtpGenerator _instance;

    public static OtpGenerator getInstance()
    {
        if(_instance == null)
        {
            _instance = new OtpGenerator();
        }

        return _instance;
    }

    /*
     * Convert the byte array to HEX string.
     *
     * @param bytes
     * @return
     */
    public String hashToHexString(byte [] bytes){
        StringBuffer hash = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Masking to 0..255 stops negative bytes being sign-extended, and the zero pad keeps
            // two characters per byte, e.g. -1 gives "ff" and 10 gives "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hash.append('0');
            }
            hash.append(hex);
        }
        return hash.toString();
    }

    /**
     * This method uses the JCE to provide the HMAC-SHA-1 algorithm.
     * HMAC computes a Hashed Message Authentication Code and in this case SHA1 is
     * the hash algorithm used.
     * @param keyBytes - the bytes to use for the HMAC key
     * @param text - the message or text to be authenticated
     */
    public byte [] hmac_sha1(byte [] keyBytes, byte [] text)
            throws NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException
    {
        Mac hmacSha1;

        try {
            // Both names are tried on the "SC" provider; if that provider is not registered,
            // NoSuchProviderException reaches the caller.
            hmacSha1 = Mac.getInstance("HmacSHA1", "SC");
        } catch (NoSuchAlgorithmException ex) {
            hmacSha1 = Mac.getInstance("HMAC-SHA-1", "SC");
        }

        SecretKeySpec macKey = new SecretKeySpec(keyBytes, "RAW");

        hmacSha1.init(macKey);
        return hmacSha1.doFinal(text);
    }

    /**
     * This method generates an TOTP value for the given
     * set of parameters.
     *
     * @param key      the shared secret
     * @param time      a value that reflects a time
     * @param digits  number of digits to return
     */
    public String generateOTP(byte [] key,
                              byte [] time,
                              int digits)
            throws NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException
    {
        // return OTP = 000000 if digits dont match characters
        if(!(digits < DIGITS_POWER.length) ) {
            // digits of 9 or more would index past DIGITS_POWER, and the fallback is six zeros
            // whatever length was asked for.
            ExceptionHelper.announce("generateOTP", new Exception("Invalid digits param"));
            return "000000";
        }

        byte[] hash = hmac_sha1(key, time);
        // put selected bytes into result int
        int offset = hash[hash.length - 1] & 0xf;

        long truncatedHash = 0;

        // The low nibble of the last byte gives offset 0..15, and a SHA-1 hash is 40 hex
        // characters, so offset + digits stays in range. Hex characters are taken, not bytes;
        // offset 5 with 6 digits takes characters 5 to 10.
        String truncatedHexHash = hashToHexString(hash).substring(offset, offset + digits);

        // At most 8 hex characters, so at most 32 bits, which fits a long with no sign problem.
        truncatedHash = Long.parseLong(truncatedHexHash, 16);

        // Calculate mod
        long otp = truncatedHash % DIGITS_POWER[digits];

        String result = Long.toString(otp);

        // Left-pad to the requested length, e.g. otp 4521 with 6 digits gives "004521".
        while (result.length() < digits) {
            result = "0" + result;
        }

        return result;
    }

    /**
     * The Moving factor is the time
     */
    public String getMovingFactor() {

        long moving_factor = MovingFactorCorrector.INSTANCE.getCurrentTimeInServerUnits();

        return Long.toString(moving_factor);
    }


    /**
     * This method generates 'delta' OTP for the provided secretSeed and specified number of digits
     */
    public ArrayList<String> generateConsecutiveOTPS(String secretSeed, int delta, int digits)
    {
        ArrayList<String> codes = new ArrayList<>();

        // A null seed yields an empty list, not null.
        if(secretSeed == null) {
            Logger.log("generateOtp(String secretSeed, int delta) called without any secretSeed. THERE IS A BUG");
            return codes;
        }

        String moving_factor = getMovingFactor();

        // Consecutive moving factors starting at the current one
        int mf = Integer.parseInt(moving_factor);

        // Codes cover moving factors mf through mf + delta - 1; a delta of zero or less gives an
        // empty list.
        for(int i=0;i<delta;i++)
        {
            try
            {
                // The counter is hashed as its decimal text bytes, e.g. 1234 hashes the characters
                // "1234", and the seed bytes are used as the key undecoded.
                String fmf = Integer.toString(mf + i);

                String code = generateOTP(secretSeed.getBytes(), fmf.getBytes(), digits);

                codes.add(code);

            } catch (NoSuchAlgorithmException e) {
                ExceptionHelper.announce("generateOTP", e);
                Log.logException(e);
                // The first crypto failure ends the loop; the list keeps the codes produced before
                // it.
                break;
            } catch (InvalidKeyException e) {
                ExceptionHelper.announce("generateOTP", e);
                Log.logException(e);
                break;
            } catch (NoSuchProviderException e) {
                ExceptionHelper.announce("generateOTP", e);
                Log.logException(e);
                break;
            }
        }

        return codes;
    }


    public String generateOTP(String secretSeed, int digits)
    {
        if(secretSeed == null) {
            Logger.log("generateOtp(String secretSeed, int delta) called without any secretSeed. THERE IS A BUG");
            // Callers get an empty string both for a null seed and for any crypto failure.
            return "";
        }

        String moving_factor = getMovingFactor();

        String otp = null;

        try
        {

            otp = generateOTP(secretSeed.getBytes(), moving_factor.getBytes(), digits);

            return otp;

        } catch (NoSuchAlgorithmException e) {
            ExceptionHelper.announce("generateOTP", e);
            Log.logException(e);
        } catch (InvalidKeyException e) {
            ExceptionHelper.announce("generateOTP", e);
            Log.logException(e);
        } catch (NoSuchProviderException e) {
            ExceptionHelper.announce("generateOTP", e);
            Log.logException(e);
        }

        return "";
    }
}
