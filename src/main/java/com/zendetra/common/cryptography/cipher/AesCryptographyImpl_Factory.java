/*
 * Builds AesCryptographyImpl objects for the dependency graph, each one wrapping a CryptoHelper
 * that is pulled from the injected provider at the moment get is called.
 */
package com.zendetra.common.cryptography.cipher;

import com.zendetra.common.cryptography.CryptoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AesCryptographyImpl_Factory implements Factory<AesCryptographyImpl> {
  private final Provider<CryptoHelper> cryptoHelperProvider;

  public AesCryptographyImpl_Factory(Provider<CryptoHelper> cryptoHelperProvider) {
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public AesCryptographyImpl get() {
    // A new cipher object comes back on every call; whether the helper inside it is shared is
    // decided by what the provider returns.
    return newInstance(cryptoHelperProvider.get());
  }

  public static AesCryptographyImpl_Factory create(Provider<CryptoHelper> cryptoHelperProvider) {
    return new AesCryptographyImpl_Factory(cryptoHelperProvider);
  }

  public static AesCryptographyImpl newInstance(CryptoHelper cryptoHelper) {
    return new AesCryptographyImpl(cryptoHelper);
  }
}
