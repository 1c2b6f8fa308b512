/*
 * Supplies HmacSignerImpl objects, passing each one a CryptoHelper obtained from the stored
 * provider when get runs.
 */
package com.zendetra.common.cryptography.signer;

import com.zendetra.common.cryptography.CryptoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HmacSignerImpl_Factory implements Factory<HmacSignerImpl> {
  private final Provider<CryptoHelper> cryptoHelperProvider;

  public HmacSignerImpl_Factory(Provider<CryptoHelper> cryptoHelperProvider) {
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public HmacSignerImpl get() {
    // Each call returns a new signer and asks the provider for a helper again, so the provider
    // decides whether that helper is reused.
    return newInstance(cryptoHelperProvider.get());
  }

  public static HmacSignerImpl_Factory create(Provider<CryptoHelper> cryptoHelperProvider) {
    return new HmacSignerImpl_Factory(cryptoHelperProvider);
  }

  public static HmacSignerImpl newInstance(CryptoHelper cryptoHelper) {
    return new HmacSignerImpl(cryptoHelper);
  }
}
