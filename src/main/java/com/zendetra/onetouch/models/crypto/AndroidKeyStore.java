/*
 * Wraps the Android KeyStore provider. It generates RSA key pairs inside the store, lists, reads
 * and deletes entries by alias, and encrypts or decrypts Base64 text with RSA PKCS#1 v1.5 padding
 * through the AndroidOpenSSL provider. No KeyStore is kept between calls: each keystore method
 * gets a fresh instance and loads it with a null parameter before use. Checked security and I/O
 * exceptions are rethrown as RuntimeException, except that decryptAsBytes and decrypt pass
 * GeneralSecurityException to the caller. The string encrypt and decrypt mirror each other: UTF-8
 * bytes, then RSA, then Base64, and back.
 */
package com.zendetra.onetouch.models.crypto;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.KeyStoreParameter;

import com.zendetra.onetouch.internal.util.CryptoUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.crypto.Cipher;

public class AndroidKeyStore implements IAndroidKeyStore {

  /**
   * Provider used for every Cipher lookup; if it is not installed, getInstance throws and the
   * calling method fails.
   */
  public final static String CIPHER_ALGO_PROVIDER = "AndroidOpenSSL";
  public static final String CIPHER_ALGORITHM = "RSA/ECB/PKCS1Padding";

  @Override
  public KeyPair generateKeyPair(KeyPairGeneratorSpec spec) {
    try {
      // Taking the generator from the AndroidKeyStore provider makes the generated private key
      // live in that store, under the alias given in the spec.
      KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA", ANDROID_KEY_STORE);
      gen.initialize(spec);
      return gen.generateKeyPair();
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * <b>Do not use this method!</b> <br/>
   * <br/>
   * Stores the given private key in the Android KeyStore under the given alias.
   *
   * @param alias - the alias to store the key under
   * @param privateKey - the private key to store
   */
  @Deprecated
  public void setEntry(Context context, String alias, PrivateKey privateKey) {
    try {
      KeyStore keyStore = KeyStore.getInstance(IAndroidKeyStore.ANDROID_KEY_STORE);
      keyStore.load(null);
      KeyStore.Entry entry = new KeyStore.PrivateKeyEntry(privateKey, new Certificate[0]);
      // The entry is stored without requiring encryption at rest, so storing it does not depend on
      // a secure lock screen.
      KeyStore.ProtectionParameter protParam = new KeyStoreParameter
          .Builder(context)
          .setEncryptionRequired(false)
          .build();
      keyStore.setEntry(alias, entry, protParam);
    } catch (GeneralSecurityException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public List<String> getAliases() {
    try {
      KeyStore keyStore = KeyStore.getInstance(IAndroidKeyStore.ANDROID_KEY_STORE);
      keyStore.load(null);
      Enumeration<String> aliases = keyStore.aliases();
      // Collections.list copies the enumeration into a new list in the order the store returns it.
      return Collections.list(aliases);
    } catch (GeneralSecurityException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public PrivateKey getPrivateKey(String alias) {
    try {
      KeyStore keyStore = KeyStore.getInstance(IAndroidKeyStore.ANDROID_KEY_STORE);
      keyStore.load(null);
      // No protection parameter is passed, and a missing alias yields null, which fails the
      // instanceof check below.
      KeyStore.Entry entry = keyStore.getEntry(alias, null);
      if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
        // IllegalArgumentException is not one of the caught types, so it reaches the caller
        // unwrapped.
        throw new IllegalArgumentException("alias " + alias + " does not correspond to a private key");
      }
      return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
    } catch (GeneralSecurityException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public PublicKey getPublicKey(String alias) {
    try {
      KeyStore keyStore = KeyStore.getInstance(IAndroidKeyStore.ANDROID_KEY_STORE);
      keyStore.load(null);
      KeyStore.Entry entry = keyStore.getEntry(alias, null);
      if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
        throw new IllegalArgumentException("alias " + alias + " does not correspond to a public key: " + entry);
      }
      // The public key is read from the certificate held with the private key entry, which is why
      // aliases holding anything other than a private key entry are rejected above.
      return ((KeyStore.PrivateKeyEntry) entry).getCertificate().getPublicKey();
    } catch (GeneralSecurityException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public boolean clear(final String alias) {
    try {
      KeyStore keyStore = KeyStore.getInstance(IAndroidKeyStore.ANDROID_KEY_STORE);
      keyStore.load(null);
      // Checking first lets the method return false for an unknown alias instead of attempting a
      // delete.
      if (keyStore.containsAlias(alias)) {
        keyStore.deleteEntry(alias);
        return true;
      } else {
        return false;
      }
    } catch (GeneralSecurityException | IOException e) {
      throw new RuntimeException(e);
    }
  }

  @Override
  public boolean containsAlias(String alias) {
    // Goes through getAliases, so it loads the store, copies every alias and searches the list;
    // store failures surface as RuntimeException.
    return getAliases().contains(alias);
  }

  /**
   * Encrypts plain text
   *
   * @param key - encrypting key
   * @param plainText - plain text to encrypt
   *
   * @return Base64-encoded encrypted text
   */
  @Override
  public String encrypt(PublicKey key, String plainText) {
    return encrypt(key, CryptoUtils.toUtf8Bytes(plainText));
  }

  /**
   * Encrypts to Base64,
   * using RSA PKCS1 padding
   *
   * @param key - encrypting key
   * @param bytes - bytes to encrypt
   * @return Base64-encoded encrypted text
   */
  public String encrypt(PublicKey key, byte[] bytes) {
    try {
      // PKCS#1 v1.5 padding takes 11 bytes, so a 2048-bit key accepts at most 256 - 11 = 245 input
      // bytes. The output is 256 bytes, which Base64 turns into 344 characters. Longer input makes
      // doFinal throw, and that is wrapped in RuntimeException.
      Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, CIPHER_ALGO_PROVIDER);
      cipher.init(Cipher.ENCRYPT_MODE, key);
      return CryptoUtils.toBase64(cipher.doFinal(bytes));
    } catch (GeneralSecurityException e) {
      throw new RuntimeException(e);
    }
  }

  public byte[] decryptAsBytes(PrivateKey key, String text64) throws GeneralSecurityException {
    // Decrypt data
    Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM, CIPHER_ALGO_PROVIDER);
    cipher.init(Cipher.DECRYPT_MODE, key);
    // The text is Base64-decoded before decryption; a wrong key or altered ciphertext makes
    // doFinal throw a GeneralSecurityException to the caller.
    return cipher.doFinal(CryptoUtils.fromBase64(text64));
  }

  @Override
  public String decrypt(PrivateKey key, String text64) throws GeneralSecurityException {
    try {
      // Every Java platform must support UTF-8, so this catch only satisfies the checked
      // exception.
      return new String(decryptAsBytes(key, text64), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RuntimeException(e);
    }
  }
}
