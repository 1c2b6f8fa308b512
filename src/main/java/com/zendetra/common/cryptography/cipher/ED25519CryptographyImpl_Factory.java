/*
 * Supplies ED25519CryptographyImpl objects: create wraps a CryptoHelper provider, and each get
 * asks that provider for a helper and passes it to newInstance.
 */
package com.zendetra.common.cryptography.cipher;

import com.zendetra.common.cryptography.CryptoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ED25519CryptographyImpl_Factory implements Factory<ED25519CryptographyImpl> {
  private final Provider<CryptoHelper> cryptoHelperProvider;

  public ED25519CryptographyImpl_Factory(Provider<CryptoHelper> cryptoHelperProvider) {
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public ED25519CryptographyImpl get() {
    return newInstance(cryptoHelperProvider.get());
  }

  public static ED25519CryptographyImpl_Factory create(
      Provider<CryptoHelper> cryptoHelperProvider) {
    return new ED25519CryptographyImpl_Factory(cryptoHelperProvider);
  }

  /**
   * newInstance is static, so code that already holds a CryptoHelper can build the object directly
   * without a factory or provider.
   */
  public static ED25519CryptographyImpl newInstance(CryptoHelper cryptoHelper) {
    return new ED25519CryptographyImpl(cryptoHelper);
  }
}
