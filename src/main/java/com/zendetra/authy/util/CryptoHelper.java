/*
 * Wraps AES, RSA, SHA-256 and random-value helpers as static methods over the JCE, and registers
 * the SpongyCastle provider when the class loads. Password-based AES derives a 256-bit key with
 * PBKDF2 and passes ciphertext as Base64, using an IV the caller supplies. Key-based AES picks a
 * fresh random IV and writes it as hex in front of the hex ciphertext;
 * decryptFromHexWithPrependedIV splits that text apart again. The RSA methods first parse a PKCS#8
 * PEM private key through fromPEM. Most failures are logged or printed and come back as null
 * rather than being thrown.
 */
package com.zendetra.authy.util;

import android.util.Base64;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.PBEParametersGenerator;
import org.spongycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemReader;

@Deprecated
public class CryptoHelper {

    /**
     * Used by the private encrypt and decrypt, which request it from the provider named by
     * PROVIDER; the Base64 methods spell out the same transformation and take the default
     * provider.
     */
    private final static String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    private final static String RANDOM_ALGORITHM = "SHA1PRNG";
    /**
     * Provider name passed to the Cipher and KeyFactory lookups; it resolves only because the
     * static block below registers BouncyCastleProvider first.
     */
    public final static String PROVIDER = "SC";
    public final static int ITERATION_COUNT = 1000;
    /**
     * PBKDF2 output length: 256 bits gives 32 key bytes, so the password-based methods use
     * AES-256.
     */
    public final static int KEY_LENGTH_IN_BITS = 256;
    public static final int IV_LENGTH = 16;

    /**
     * 62 symbols; generateSalt draws each salt character uniformly from this set.
     */
    final static String RANDOM_ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    static {
        // Runs once, when the class is first loaded, so every lookup by PROVIDER follows the
        // registration.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Derives the AES key with the generator's PKCS#5 v2 scheme, using the password's UTF-8 bytes
     * and the salt's platform-default bytes. iteration_count is unboxed here, so a null count
     * throws NullPointerException.
     */
    private static KeyParameter getPBKDF2Key(String password, String salt, Integer iteration_count) {
        PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator();
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(password.toCharArray()), salt.getBytes(), iteration_count);
        return (KeyParameter) generator.generateDerivedParameters(KEY_LENGTH_IN_BITS);
    }

    /**
     * Builds an IV of ivSize copies of one byte; for example (0, 16) gives the sixteen-byte IV
     * that AESDecryptFromBase64_OLD uses.
     */
    public static IvParameterSpec getDefaultIv(byte defaultPadding, int ivSize) {
        byte[] iv = new byte[ivSize];
        Arrays.fill(iv, defaultPadding);

        return new IvParameterSpec(iv);
    }

    /**
     * Key derivation runs before the try, so a null password, salt or iterationCount throws to the
     * caller instead of returning null. Cipher errors, such as an IV that is not 16 bytes, are
     * logged and give null.
     */
    public static String AESEncryptToBase64(String password, String salt, String message,
                                            Integer iterationCount, byte[] iv) {
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        KeyParameter keyParam = getPBKDF2Key(password, salt, iterationCount);

        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyParam.getKey(), "AES");
            String cipherAlgo = "AES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(cipherAlgo);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            // The message is encoded with the platform default charset while decryption reads
            // UTF-8; the two agree where the default is UTF-8, as on Android.
            byte[] encryptedData = cipher.doFinal(message.getBytes());

            String result = null;
            if (encryptedData != null) {
                // Base64.DEFAULT inserts line breaks, so they are stripped to return one
                // continuous string.
                result = Base64.encodeToString(encryptedData, Base64.DEFAULT).replaceAll("\n", "");
            }

            return result;
        } catch (Exception e) {
            Log.logException(e);
        }

        return null;
    }

    /**
     * Reverses AESEncryptToBase64, so the same password, salt, count and IV must be passed. Base64
     * decoding and key derivation sit outside the try, so malformed Base64 or null inputs throw; a
     * wrong key normally ends in a padding error, which is logged and returns null.
     */
    public static String AESDecryptFromBase64(String password, String salt, String encrypted, Integer iterationCount, byte[] iv) {
        byte[] encryptedData = Base64.decode(encrypted, Base64.DEFAULT);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

        KeyParameter keyParam = getPBKDF2Key(password, salt, iterationCount);
        try {
            SecretKeySpec keySpec = new SecretKeySpec(keyParam.getKey(), "AES");
            String cipherAlgo = "AES/CBC/PKCS5Padding";
            Cipher cipher = Cipher.getInstance(cipherAlgo);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);

            byte[] rawData = cipher.doFinal(encryptedData);

            String result = new String(rawData, "UTF-8");
            return result;
        } catch (Exception e) {
            Log.logException(e);
        }

        return null;
    }

    @Deprecated
    public static String AESDecryptFromBase64_OLD(String password, String encrypted) {
        byte[] encryptedData = Base64.decode(encrypted, Base64.DEFAULT);
        byte[] keyBytes = new byte[32];
        Arrays.fill(keyBytes, (byte) 0);
        IvParameterSpec ivParameterSpec = getDefaultIv((byte) 0, IV_LENGTH);

        byte[] pwBytes = password.getBytes();
        try {
            System.arraycopy(pwBytes, 0, keyBytes, 0, Math.min(pwBytes.length, keyBytes.length));
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
            byte[] rawData = cipher.doFinal(encryptedData);
            String result = new String(rawData, "UTF-8");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A new random IV is drawn on each call, so the same plaintext gives different output each
     * time; decryptFromHexWithPrependedIV expects this hex(IV) + hex(ciphertext) layout.
     */
    public static String encryptToHexWithPrependedIV(SecretKey key, String plaintext) {
        byte[] iv = generateIv();
        byte[] encrypted = encrypt(key, plaintext, iv);
        String encryptedText = HexEncoder.toHex(encrypted);

        String hexIv = HexEncoder.toHex(iv);
        String ivPrependedEncryptedText = hexIv + encryptedText;
        return ivPrependedEncryptedText;
    }

    /**
     *
     * @param ivPrependedhexEncoded = unencrypted IV prepended to encrypted text
     */
    public static String decryptFromHexWithPrependedIV(SecretKey key, String ivPrependedhexEncoded) {

        // Null or empty input returns null before any substring call can fail.
        if (ivPrependedhexEncoded == null || ivPrependedhexEncoded.length() == 0) {
            return null;
        }

        try {
            // The first 32 characters carry the IV written by encryptToHexWithPrependedIV. Shorter
            // input throws StringIndexOutOfBoundsException, which the catch below does not handle.
            String hexIv = ivPrependedhexEncoded.substring(0, 32);
            byte[] cipherBytes = HexEncoder.toByte(ivPrependedhexEncoded.substring(32));
            byte[] iv = HexEncoder.toByte(hexIv);

            byte[] decrypted = decrypt(key, cipherBytes, iv);
            String decryptesText = null;
            // decrypt returns null on any cipher failure, such as a wrong key, so null passes
            // straight through to the caller.
            if (decrypted != null) {
                decryptesText = new String(decrypted, "UTF-8");
            }
            return decryptesText;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Encrypts with RSA and PKCS#1 v1.5 padding under the parsed private key and returns Base64
     * that keeps its Base64.DEFAULT line breaks. Any failure, including a malformed PEM, gives
     * null.
     */
    public static String encryptWithPrivateRSAKey(String privateKeyData, String data) {
        String encrypted = "";
        try {
            PrivateKey privateKey = CryptoHelper.fromPEM(privateKeyData);
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);
            byte[] cipherData = cipher.doFinal(data.getBytes());
            encrypted = new String(Base64.encode(cipherData, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            encrypted = null;
        }

        return encrypted;
    }

    /**
     * Returns the UTF-8 plaintext, an empty string if decoding yields null, or null on any
     * exception, such as invalid Base64, a bad key or bad padding.
     */
    public static String decryptWithPrivateRSAKey(String privateKeyData, String encrypted) {
        String decrypted = "";
        try {
            PrivateKey privateKey = CryptoHelper.fromPEM(privateKeyData);
            byte[] cipherData = Base64.decode(encrypted, Base64.DEFAULT);

            if(cipherData == null) {
                Logger.log("Failed to decode in Base64: " + encrypted);
                return "";
            }

            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            byte[] decryptedData = cipher.doFinal(cipherData);

            decrypted = new String(decryptedData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            decrypted = null;
        }

        return decrypted;
    }

    /**
     * Reads the first PEM block and treats its body as a PKCS#8 RSA private key. Text with no PEM
     * block makes readPemObject return null, so getContent throws NullPointerException to the
     * caller.
     */
    public static PrivateKey fromPEM(String pem) throws GeneralSecurityException, IOException {
        PemReader pemReader = new PemReader(new StringReader(pem));
        PemObject pemObject = pemReader.readPemObject();
        byte[] content = pemObject.getContent();

        PKCS8EncodedKeySpec encoded = new PKCS8EncodedKeySpec(content);
        PrivateKey privateKey = KeyFactory.getInstance("RSA", PROVIDER).generatePrivate(encoded);

        return privateKey;
    }

    /**
     * Hashes the platform-default bytes of originalString with SHA-256 and returns ConvertHelper's
     * text form of the 32-byte digest; it returns null only when SHA-256 is unavailable.
     */
    public static String generateSHA256(String originalString) {
        MessageDigest sha256;
        try {
            sha256 = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        byte[] hash = sha256.digest(originalString.getBytes());
        String hexString = ConvertHelper.bytesToHex(hash).toString();
        return hexString;
    }

    /**
     * Each of the 32 characters carries log2(62) ≈ 5.95 bits, so a salt holds about 190 bits of
     * randomness.
     */
    public static String generateSalt() {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i=0;i<32;i++) {
            builder.append(RANDOM_ALPHABET.charAt(random.nextInt(RANDOM_ALPHABET.length())));
        }

        return builder.toString();
    }

    /**
     * Returns IV_LENGTH (16) random bytes from SHA1PRNG, or null when that algorithm is
     * unavailable.
     */
    private static byte[] generateIv() {
        SecureRandom random;
        try {
            random = SecureRandom.getInstance(RANDOM_ALGORITHM);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        byte[] iv = new byte[IV_LENGTH];
        random.nextBytes(iv);

        return iv;
    }

    /**
     * Encrypts the UTF-8 bytes of plaintext; any exception, including one from a null plaintext,
     * is logged and gives null.
     */
    private static byte[] encrypt(SecretKey key, String plaintext, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, PROVIDER);

            // Without an IV, encrypt mode lets the provider choose one, and this method does not
            // return it.
            if (iv != null) {
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            } else {
                cipher.init(Cipher.ENCRYPT_MODE, key);
            }

            byte[] plaintextBytes = plaintext.getBytes("UTF-8");
            byte[] cipherbytes = cipher.doFinal(plaintextBytes);

            return cipherbytes;

        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }

    /**
     * Mirror of encrypt: the key and IV must match those used to encrypt, and any failure, such as
     * a padding error from a wrong key, is logged and gives null.
     */
    private static byte[] decrypt(SecretKey key, byte[] cipherbytes, byte[] iv) {

        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, PROVIDER);

            if (iv != null) {
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            } else {
                cipher.init(Cipher.DECRYPT_MODE, key);
            }

            byte[] decryptedBytes = cipher.doFinal(cipherbytes);

            return decryptedBytes;
        } catch (Exception e) {
            Log.logException(e);
            return null;
        }
    }

}
