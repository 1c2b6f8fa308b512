/*
 * Puts RSA key pair creation behind one method so the generator can be swapped; DefaultKeyGen is
 * the nested implementation.
 */
package com.zendetra.onetouch.models.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

public interface KeyGen {

  /**
   * @return a new RSA Key Pair
   */
  KeyPair generateKeyPair() throws GeneralSecurityException;


  final class DefaultKeyGen implements KeyGen {

    public static final int KEY_SIZE = 2048;
    public static final String ALGO = "RSA";
    public static final String PROVIDER = "SC";
    /**
     * One SecureRandom per instance seeds every key pair this generator makes.
     */
    private SecureRandom secureRandom = new SecureRandom();

    @Override
    public KeyPair generateKeyPair() throws GeneralSecurityException {
      // Asking for the SC provider by name means getInstance throws NoSuchProviderException, a
      // GeneralSecurityException passed to the caller, when that provider is not registered.
      KeyPairGenerator kpGen = KeyPairGenerator.getInstance(ALGO, PROVIDER);
      kpGen.initialize(KEY_SIZE, secureRandom);
      return kpGen.genKeyPair();
    }
  }
}
