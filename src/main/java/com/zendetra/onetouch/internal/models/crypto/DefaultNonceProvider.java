/*
 * Hands out increasing nonces that survive restarts by storing the last value in
 * SharedPreferences. The counter is loaded on first use and starts at 100 when nothing is stored,
 * so the first nonce ever returned is 101. Each call increments the counter, saves it
 * asynchronously with apply and returns it.
 */
package com.zendetra.onetouch.internal.models.crypto;

import android.content.SharedPreferences;

import com.zendetra.onetouch.models.crypto.NonceProvider;

import java.util.concurrent.atomic.AtomicLong;

public class DefaultNonceProvider implements NonceProvider {

  private static final String KEY_NONCE = "keys.nonce";
  private SharedPreferences prefs;
  private AtomicLong nonce;
  private static final int MIN_VALUE = 100;

  public DefaultNonceProvider(SharedPreferences prefs) {
    this.prefs = prefs;
    this.nonce = null;
  }

  @Override
  public synchronized long getNonce() {
    if (nonce == null) {
      long nonceValue = loadValue();
      this.nonce = new AtomicLong(nonceValue);
    }
    long value = this.nonce.incrementAndGet();
    saveValue(value);
    return value;
  }

  private long loadValue() {
    return prefs.getLong(KEY_NONCE, MIN_VALUE);
  }

  private void saveValue(long value) {
    prefs.edit().putLong(KEY_NONCE, value).apply();
  }
}
