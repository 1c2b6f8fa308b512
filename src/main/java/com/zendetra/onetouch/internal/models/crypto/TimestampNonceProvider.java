/*
 * Returns the current wall-clock time in milliseconds as the nonce, keeping no state.
 */
package com.zendetra.onetouch.internal.models.crypto;

import com.zendetra.onetouch.models.crypto.NonceProvider;

public class TimestampNonceProvider implements NonceProvider {
  @Override
  public long getNonce() {
    return System.currentTimeMillis();
  }
}
