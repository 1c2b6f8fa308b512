/*
 * Encrypts and decrypts strings with AES in GCM mode and stores the result as text: the random IV
 * and the ciphertext are each Base64 encoded without wrapping and joined by two colons. decrypt
 * splits on that separator and reverses each step, so it only accepts strings that encrypt
 * produced with the same key. Keys are either 32 random bytes from SecureRandom or caller-supplied
 * bytes. Crypto failures are rethrown as RuntimeException.
 */
package com.zendetra.onetouch.internal.models.crypto;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCipher {
  private static final String SEPARATOR = "::";

  private static final String ALGO = "AES/GCM/NoPadding";
  private static final String PROVIDER = "SC";
  private static final String KEY_ALGO = "AES";
  private static final int KEY_SIZE = 32;

  private SecureRandom secureRandom;

  public AESCipher() {
    this.secureRandom = new SecureRandom();
  }

  public String encrypt(Key key, String plainText) {
    try {
      Cipher cipher = Cipher.getInstance(ALGO, PROVIDER);
      byte[] input = asBytes(plainText);
      // The IV length comes from the cipher's block size, which is 16 bytes for AES, so each call
      // gets a fresh 16-byte random IV.
      int len = cipher.getBlockSize();
      byte[] iv = generateRandom(len);
      cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
      // GCM output includes the authentication tag, so decryption throws if the key, the IV or the
      // ciphertext does not match.
      byte[] result = cipher.doFinal(input);
      return join(encode(iv), encode(result));
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    }
  }

  public String decrypt(Key key, String cipherText) {
    try {
      // A string without the separator yields a single component, and then components[1] throws an
      // ArrayIndexOutOfBoundsException, which this method does not catch.
      String[] components = split(cipherText);
      byte[] iv = decode(components[0]);
      byte[] input = decode(components[1]);
      IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
      Cipher cipher = Cipher.getInstance(ALGO, PROVIDER);
      cipher.init(Cipher.DECRYPT_MODE, key, ivParameterSpec);
      byte[] result = cipher.doFinal(input);
      return asString(result);
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    }
  }


  public Key generateKey() {
    return generateKey(generateRandom(KEY_SIZE));
  }

  public Key generateKey(byte[] bytes) {
    return new SecretKeySpec(bytes, KEY_ALGO);
  }

  public byte[] generateRandom(int len) {
    byte[] result = new byte[len];
    secureRandom.nextBytes(result);
    return result;
  }

  private byte[] asBytes(String input) {
    try {
      return input.getBytes("UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  private String asString(byte[] bytes) {
    try {
      return new String(bytes, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }

  private String encode(byte[] input) {
    return Base64.encodeToString(input, Base64.NO_WRAP);
  }

  private byte[] decode(String input) {
    return Base64.decode(asBytes(input), Base64.NO_WRAP);
  }

  private String join(String... strings) {
    return TextUtils.join(SEPARATOR, strings);
  }

  private String[] split(String text) {
    return text.split(SEPARATOR);
  }
}
