package com.zendetra.onetouch.models.crypto;

import android.security.KeyPairGeneratorSpec;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.List;

/**
 * The keystore operations sit behind an interface so callers depend on it rather than on
 * AndroidKeyStore. Failure behaviour for unknown aliases and crypto errors is left to the
 * implementation, except that decrypt declares GeneralSecurityException.
 */
public interface IAndroidKeyStore {

  /**
   * Used both as the KeyStore type and as the key pair generator provider name. It must match the
   * platform name exactly, or getInstance fails.
   */
  String ANDROID_KEY_STORE = "AndroidKeyStore";

  /**
   * Generates a {@link KeyPair} and makes its private key available in Android KeyStore
   *
   * @param keyPairGeneratorSpec - A specification of the key pair to be generated
   * @return A newly generated cryptographic key pair
   */
  KeyPair generateKeyPair(KeyPairGeneratorSpec keyPairGeneratorSpec);

  /**
   * Returns list of Android KeyStore entries aliases
   */
  List<String> getAliases();

  /**
   * Gets the Private key from Android KeyStore
   *
   * @param alias - a unique identifier of the result private key
   * @return the private key having the alias <i>alias</i>
   */
  PrivateKey getPrivateKey(String alias);

  /**
   * Gets the Public key from Android KeyStore
   *
   * @param alias - a unique identifier of the result public key
   * @return the public key having the alias <i>alias</i>
   */
  PublicKey getPublicKey(String alias);

  /**
   * Clears a key with a given <i>alias</i> from Android KeyStore
   *
   * @param alias - a unique identifier of the to-be-cleared entry
   * @return <i>true</i> if key with the alias existed and has been cleared, <i>false</i> otherwise
   */
  boolean clear(String alias);

  /**
   * Checks if Android KeyStore contains an entry having the given alias
   *
   * @param alias - a unique identifier of the to-be-checked entry
   * @return <i>true</i> if key with the alias existed, <i>false</i> otherwise
   */
  boolean containsAlias(String alias);

  /**
   * Encrypts plain text
   *
   * @param key - encrypting key
   * @param plainText - plain text to encrypt
   *
   * @return Base64-encoded encrypted text
   */
  String encrypt(PublicKey key, String plainText);

  /**
   * Decrypts text encoded in Base64
   *
   * @param key - decrypting key
   * @param text64  - Base64 encoded text to decrypt
   *
   * @return decrypted text
   */
  String decrypt(PrivateKey key, String text64) throws GeneralSecurityException;
}
