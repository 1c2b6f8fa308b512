/*
 * Produces 7-digit one-time codes by running HMAC-SHA1 over the decimal text of the current moving
 * factor, keyed with the raw bytes of a seed string. The moving factor comes from MovingFactor, so
 * the codes follow its shared correction. generateOTP(String) gives one code and
 * generateConsecutiveOTPS gives a run for successive factors. Both catch crypto exceptions, report
 * them, and return an empty string or a partial list instead of throwing.
 */
package com.zendetra.authy.otp;

import com.zendetra.authy.movingFactor.MovingFactor;
import com.zendetra.authy.util.ExceptionHelper;
import com.zendetra.authy.util.Logger;
import com.crittercism.app.Crittercism;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpGenerator {

    /**
     * Created lazily by the first getInstance call and reused afterwards.
     */
    private static OtpGenerator _instance = null;
    private static final int OTP_LENGTH = 7;

    public static OtpGenerator getInstance() {
        if( _instance == null ) {
            _instance = new OtpGenerator();
        }

        return _instance;
    }

    public String hashToHexString( byte[] hash ) {
        StringBuffer hexString = new StringBuffer();
        for ( int i = 0; i < hash.length; i++ ) {
            // Masking with 0xff stops negative bytes from sign-extending, so byte -1 becomes "ff".
            // Single-digit results such as "f" for 0x0f are padded to "0f", keeping two characters
            // per byte.
            String hex = Integer.toHexString( 0xff & hash[i] );
            if ( hex.length() == 1 ) {
                hexString.append( '0' );
            }

            hexString.append( hex );
        }
        return hexString.toString();
    }

    public byte[] hmac_sha1( byte[] keyBytes, byte[] text ) throws NoSuchAlgorithmException, InvalidKeyException {
        Mac mac = null;
        try {
            // If the provider does not know this name, the alternative name is tried, and a second
            // failure propagates to the caller.
            mac = Mac.getInstance("HmacSHA1");
        } catch( NoSuchAlgorithmException e ) {
            mac = Mac.getInstance("HMAC-SHA-1");
        }

        SecretKeySpec macKey = new SecretKeySpec( keyBytes, "RAW" );
        mac.init( macKey );

        return mac.doFinal( text );
    }

    public String generateOTP( byte[] secret, byte[] movingFactor, int codeDigits ) throws NoSuchAlgorithmException, InvalidKeyException {
        byte[] hash = hmac_sha1( secret, movingFactor );
        // The low four bits of the last hash byte give an offset of 0 to 15 into the 40-character
        // hex string, so seven digits from that offset stay inside it.
        int offset = hash[hash.length-1] & 0xf;
        String hexHash = hashToHexString( hash );

        String substring = hexHash.substring( offset, offset+codeDigits );
        // Example: the hex "0000abc" parses to 2748, which stays below the 10000000 modulus and is
        // then padded to "0002748".
        int truncatedHash = Integer.parseInt( substring, 16 ) % 10000000;
        String otp = Integer.toString( truncatedHash );
        while( otp.length() < codeDigits ) {
            otp = "0" + otp;
        }

        return otp;
    }

    public String getMovingFactor() {
        return Integer.toString( MovingFactor.getMovingFactor() );
    }

    public ArrayList<String> generateConsecutiveOTPS( String secretSeed, int otpCount ) {
        ArrayList<String> otps = new ArrayList<String>();
        if( secretSeed != null ) {
            // The factor is read once, so each code in the run uses the same clock reading plus i.
            int movingFactor = Integer.parseInt( getMovingFactor() );

            for( int i = 0; i < otpCount; i++ ) {
                try {
                    String staticMovingFactor = Integer.toString(movingFactor + i);
                    String otp = generateOTP(secretSeed.getBytes(), staticMovingFactor.getBytes(), OTP_LENGTH);
                    otps.add(otp);
                } catch (NoSuchAlgorithmException e) {
                    ExceptionHelper.announce("generateOTP", e);
                    Crittercism.logHandledException(e);
                    break;
                } catch (InvalidKeyException e) {
                    ExceptionHelper.announce("generateOTP", e);
                    Crittercism.logHandledException(e);
                    break;
                }
            }
        } else {
            Logger.log("generateOtp(String secretSeed, int delta) called without any secretSeed. THERE IS A BUG");
        }

        return otps;
    }

    public String generateOTP( String secretSeed ) {
        String otp = "";
        if( secretSeed == null ) {
            Logger.log("generateOtp(String secretSeed, int delta) called without any secretSeed. THERE IS A BUG");
        } else {
            String movingFactor = getMovingFactor();
            try {
                otp = generateOTP(secretSeed.getBytes(), movingFactor.getBytes(), OTP_LENGTH);
            } catch (NoSuchAlgorithmException e) {
                ExceptionHelper.announce("generateOTP", e);
                Crittercism.logHandledException(e);
            } catch (InvalidKeyException e) {
                ExceptionHelper.announce("generateOTP", e);
                Crittercism.logHandledException(e);
            }
        }

        return otp;
    }

}
