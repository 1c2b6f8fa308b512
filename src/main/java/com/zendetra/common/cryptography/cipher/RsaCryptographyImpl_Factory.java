/*
 * Supplies RsaCryptographyImpl objects, resolving the CryptoHelper dependency through a provider
 * so that the helper is fetched at each get rather than when the factory is created.
 */
package com.zendetra.common.cryptography.cipher;

import com.zendetra.common.cryptography.CryptoHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RsaCryptographyImpl_Factory implements Factory<RsaCryptographyImpl> {
  private final Provider<CryptoHelper> cryptoHelperProvider;

  /**
   * The provider is only stored here and not called, so creating the factory does not yet need a
   * helper.
   */
  public RsaCryptographyImpl_Factory(Provider<CryptoHelper> cryptoHelperProvider) {
    this.cryptoHelperProvider = cryptoHelperProvider;
  }

  @Override
  public RsaCryptographyImpl get() {
    return newInstance(cryptoHelperProvider.get());
  }

  public static RsaCryptographyImpl_Factory create(Provider<CryptoHelper> cryptoHelperProvider) {
    return new RsaCryptographyImpl_Factory(cryptoHelperProvider);
  }

  public static RsaCryptographyImpl newInstance(CryptoHelper cryptoHelper) {
    return new RsaCryptographyImpl(cryptoHelper);
  }
}
