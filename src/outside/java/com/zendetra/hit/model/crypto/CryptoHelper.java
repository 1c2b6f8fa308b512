/*
 * Wraps javax.crypto and Bouncy Castle calls in three separate encryption schemes: AES keyed by a
 * digest of a password, with the random IV stored in front of the ciphertext; AES keyed by PBKDF2
 * from a secret and salt, with an IV that is the same on every call; and RSA with PKCS#1 padding.
 * All members are static and share only the constants. Each decrypt method reads only what its
 * matching encrypt method writes, because the pairs differ in key derivation, IV placement and
 * Base64 layout. The two PEM readers build the key objects the RSA methods take.
 */
package com.zendetra.hit.model.crypto;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.openssl.PEMReader;

public class CryptoHelper {
    public static final String AES = "AES/CBC/PKCS5Padding";
    /**
     * Measured in bits, so PBKDF2 yields a 32-byte key. Only the PBKDF2 methods use this and
     * AES_ITERATIONS. Both of those methods must keep the same values, or decryption gets a
     * different key and usually fails its padding check.
     */
    public static final int AES_KEY_LENGTH = 256;
    public static final int AES_ITERATIONS = 1000;

    /**
     * No IV is given to init, so the cipher makes a random one. The output is the Base64 of the IV
     * followed by the ciphertext. For example, a 5-byte plaintext pads to 16 bytes, giving 32
     * bytes and 44 Base64 characters. Base64.DEFAULT also adds a trailing newline.
     */
    public static String encryptAES(String password, String plaintext) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        MessageDigest md = MessageDigest.getInstance("SHA256");
        byte[] sha = md.digest(password.getBytes());

        SecretKeySpec privKey = new SecretKeySpec(sha,AES);
        Cipher c = Cipher.getInstance(AES);
        c.init(Cipher.ENCRYPT_MODE, privKey);
        byte[] iv = c.getIV();
        byte[] body = c.doFinal(plaintext.getBytes());
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        byte[] crypto = Base64.encode(out, Base64.DEFAULT);
        return new String(crypto);
    }

    public static String decryptAES(String password, String crypto) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        MessageDigest md = MessageDigest.getInstance("SHA256");
        byte[] sha = md.digest(password.getBytes());
        SecretKeySpec privKey = new SecretKeySpec(sha,AES);
        Cipher c = Cipher.getInstance(AES);
        byte[] bytes = Base64.decode(crypto.getBytes(), Base64.DEFAULT);
        try {
            // The first 16 bytes are the IV that encryptAES put in front. Input that decodes to
            // fewer than 16 bytes makes IvParameterSpec throw IllegalArgumentException.
            c.init(Cipher.DECRYPT_MODE, privKey, new IvParameterSpec(bytes, 0, 16));
        } catch (InvalidAlgorithmParameterException e) {
            // Rethrown as InvalidKeyException, so callers see only the exceptions this method
            // declares.
            throw new InvalidKeyException(e.getMessage());
        }
        // Only the bytes after the IV are decrypted.
        byte[] plaintext = c.doFinal(bytes, 16, bytes.length - 16);
        return new String(plaintext);
    }

    /**
     * The output holds only the ciphertext, with no IV in front. With the same secret, salt and
     * text, the output is the same on every call.
     */
    public static String AESEncryptToBase64(String secret, String pbkdf2Salt, String clearText) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte)0x00);
        IvParameterSpec ivParameter = new IvParameterSpec(iv);

        // Generates an AES key from pbkdf2
        PBEParametersGenerator generator = new PKCS5S2ParametersGenerator();
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(secret.toCharArray()), pbkdf2Salt.getBytes(), AES_ITERATIONS);
        KeyParameter pbkdf2Key = (KeyParameter)generator.generateDerivedParameters(AES_KEY_LENGTH);

        SecretKeySpec skeySpec = new SecretKeySpec(pbkdf2Key.getKey(), "AES");
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameter);
        byte[] encryptedData = cipher.doFinal(clearText.getBytes());
        String enc;
        if (encryptedData == null) {
            enc = null;
        } else {
            // Removing the newlines that Base64.DEFAULT inserts gives a single-line string.
            // Decoding does not need the line breaks.
            enc = Base64.encodeToString(encryptedData, Base64.DEFAULT).replaceAll("\n", "");
            Log.d(CryptoHelper.class.getName(), "Encrypted result: " + enc);
        }

        return enc;
    }

    /**
     * This reverses AESEncryptToBase64. It needs the same secret, the same salt and the same
     * iteration count to derive the key.
     */
    public static String AESDecryptFromBase64(String secret, String pbkdf2Salt, String encrypted) throws
            NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException,
            InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException,
            UnsupportedEncodingException {
        byte[] enc_bytes = Base64.decode(encrypted, Base64.DEFAULT);

        byte[] iv = new byte[16];
        Arrays.fill(iv, (byte)0x00);
        IvParameterSpec ivParameter = new IvParameterSpec(iv);

        // Generates an AES key from pbkdf2
        PBEParametersGenerator generator = new PKCS5S2ParametersGenerator();
        generator.init(PBEParametersGenerator.PKCS5PasswordToUTF8Bytes(secret.toCharArray()), pbkdf2Salt.getBytes(), AES_ITERATIONS);
        KeyParameter pbkdf2Key = (KeyParameter)generator.generateDerivedParameters(AES_KEY_LENGTH);

        SecretKeySpec skeySpec = new SecretKeySpec(pbkdf2Key.getKey(), "AES");
        Cipher cipher = Cipher.getInstance(AES);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameter);
        byte[] decrypted = cipher.doFinal(enc_bytes);
        String decrypted_result = new String(decrypted, "UTF-8");

        return decrypted_result;
    }

    /**
     * The byte-array pair returns raw bytes, while the String pair below Base64-encodes them, so
     * output from one pair cannot be read by the other. PKCS#1 padding limits the input to the key
     * size minus 11 bytes. For a 2048-bit key that is 245 bytes; longer input throws
     * IllegalBlockSizeException.
     */
    public static byte[] encryptRSA (byte[] message, PrivateKey privKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, privKey);
        return c.doFinal(message);
    }

    public static byte[] decryptRSA(byte[] crypto, PublicKey pubKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException {
        Cipher c = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, pubKey);
        return c.doFinal(crypto);
    }

    public static String encryptRSA(String message, PrivateKey privKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher c = Cipher.getInstance("RSA/None/PKCS1Padding");
        c.init(Cipher.ENCRYPT_MODE, privKey);
        byte[] crypto = Base64.encode(c.doFinal(message.getBytes()), Base64.DEFAULT);
        return new String(crypto);
    }

    public static String decryptRSA(String crypto, PublicKey pubKey) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, IllegalBlockSizeException, BadPaddingException {
        Cipher c = Cipher.getInstance("RSA/None/PKCS1Padding");
        c.init(Cipher.DECRYPT_MODE, pubKey);
        byte[] bytes = Base64.decode(crypto.getBytes(), Base64.DEFAULT);
        byte[] plaintext = c.doFinal(bytes);
        return new String(plaintext);
    }

    /**
     * The PEM text must hold a key pair. Text that holds only a public key fails the cast with
     * ClassCastException.
     */
    public static PrivateKey readPrivateKey(String privateKeyPem) throws IOException {
        PEMReader reader = new PEMReader(new StringReader(privateKeyPem));
        KeyPair keypair = (KeyPair)reader.readObject();
        reader.close();
        return keypair.getPrivate();
    }

    /**
     * The PEM text must hold a bare public key. Text that holds a key pair fails the cast with
     * ClassCastException.
     */
    public static PublicKey readPublicKey(String publicKeyPem) throws IOException {
        PEMReader reader = new PEMReader(new StringReader(publicKeyPem));
        PublicKey publicKey = (PublicKey)reader.readObject();
        reader.close();
        return publicKey;
    }
}
