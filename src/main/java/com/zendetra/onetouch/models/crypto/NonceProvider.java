/*
 * Supplies a long nonce value through its single method.
 */
package com.zendetra.onetouch.models.crypto;

public interface NonceProvider {

  /**
   * @return nonce
   */
  long getNonce();

}
