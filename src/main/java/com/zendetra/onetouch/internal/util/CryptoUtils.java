/*
 * Static helpers for RSA encryption and the text encodings around it. Keys arrive as PEM text
 * through fromPEM and leave through getPublicKeyPEM. encrypt turns a string into UTF-8 bytes, then
 * RSA ciphertext, then one-line Base64, and decrypt undoes these steps in reverse order. Every
 * cipher and key factory is requested from the provider named in PROVIDER, so that provider must
 * be installed before any of these methods run.
 */
package com.zendetra.onetouch.internal.util;

import android.util.Base64;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemReader;
import org.spongycastle.util.io.pem.PemWriter;

public class CryptoUtils {

    /**
     * PKCS#1 v1.5 padding limits one plaintext to the key size in bytes minus 11.
     */
    public static final String ASYMMETRIC_CIPHER_ALG = "RSA/ECB/PKCS1Padding";
    /**
     * getInstance throws NoSuchProviderException when no provider is registered under this name.
     */
    public static final String PROVIDER = "SC";
    public static final String DEFAULT_ENCODING = "UTF-8";

    /**
     * Masks each signed byte with 0xFF so values fall in 0..255, e.g. byte -1 becomes 255 and 127
     * stays 127; an empty array gives an empty list.
     */
    public static List<Integer> getUnsignedBytes(byte[] bytes) {
        List<Integer> uint8Bytes = new ArrayList<>();
        for (byte i: bytes) {
            uint8Bytes.add(((int) i & 0xFF));

        }
        return uint8Bytes;
    }

    /**
     * Reads the first PEM block only and parses its body as a PKCS#8 RSA private key; a bad key
     * body surfaces as a GeneralSecurityException.
     */
    public static PrivateKey fromPEM(String privateKeyPEM) throws GeneralSecurityException, IOException {
        PemReader pemReader = new PemReader(new StringReader(privateKeyPEM));
        PemObject pemObject = pemReader.readPemObject();
        byte[] content = pemObject.getContent();
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(content);
        KeyFactory factory = KeyFactory.getInstance("RSA", PROVIDER);
        return factory.generatePrivate(keySpec);
    }

    public static String toBase64(String data) {
        try {
            byte[] bytes = data.getBytes(DEFAULT_ENCODING);
            return toBase64(bytes);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported");
        }
    }

    public static String toBase64(byte[] data) {
        // NO_WRAP keeps the output on one line with no trailing newline, matching the flag
        // fromBase64 decodes with.
        byte[] utfData = Base64.encode(data, Base64.NO_WRAP);
        try {
            return new String(utfData, DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported");
        }
    }

    /**
     * flush and close must run before the buffer is read; an IOException yields an empty string
     * rather than an exception.
     */
    public static String getPublicKeyPEM(PublicKey key) {
        try {
            StringWriter stringWriter = new StringWriter();
            PemWriter pemWriter = new PemWriter(stringWriter);
            pemWriter.writeObject(new PemObject("PUBLIC KEY", key.getEncoded()));
            pemWriter.flush();
            pemWriter.close();
            return stringWriter.toString();
        } catch (IOException e) {
            return "";
        }
    }

    public static byte[] fromBase64(String data) {
        try {
            byte[] bytes = data.getBytes(DEFAULT_ENCODING);
            return Base64.decode(bytes, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported");
        }
    }

    public static byte[] toUtf8Bytes(String data) {
        try {
            return data.getBytes(DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported");
        }
    }

    public static String encrypt(PublicKey key, String data) {
        return encrypt(key, toUtf8Bytes(data));
    }

    /**
     * Security failures, including input longer than the padding allows, are rethrown unchecked,
     * whereas decrypt declares them.
     */
    public static String encrypt(PublicKey key, byte[] bytes) {
        try {
            Cipher cipher = Cipher.getInstance(ASYMMETRIC_CIPHER_ALG, PROVIDER);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            bytes = cipher.doFinal(bytes);
            return toBase64(bytes);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static String decrypt(PrivateKey key, String data) throws GeneralSecurityException {
        try {
            // Expects the single-line Base64 that encrypt produces, and reads the decrypted bytes
            // as UTF-8.
            byte[] bytes = fromBase64(data);
            Cipher cipher = Cipher.getInstance(ASYMMETRIC_CIPHER_ALG, PROVIDER);
            cipher.init(Cipher.DECRYPT_MODE, key);
            bytes = cipher.doFinal(bytes);
            return new String(bytes, DEFAULT_ENCODING);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UTF-8 not supported", e);
        }
    }
}
