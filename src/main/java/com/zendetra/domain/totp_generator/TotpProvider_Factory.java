/*
 * Supplies TotpProvider objects to Dagger; the only dependency is Cryptography. get() resolves the
 * stored Cryptography provider and passes the result to newInstance, which calls the constructor.
 */
package com.zendetra.domain.totp_generator;

import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TotpProvider_Factory implements Factory<TotpProvider> {
  private final Provider<Cryptography> cryptographyProvider;

  public TotpProvider_Factory(Provider<Cryptography> cryptographyProvider) {
    this.cryptographyProvider = cryptographyProvider;
  }

  @Override
  public TotpProvider get() {
    // The provider is asked on every call, so each get() returns a new TotpProvider.
    return newInstance(cryptographyProvider.get());
  }

  public static TotpProvider_Factory create(Provider<Cryptography> cryptographyProvider) {
    return new TotpProvider_Factory(cryptographyProvider);
  }

  public static TotpProvider newInstance(Cryptography cryptography) {
    return new TotpProvider(cryptography);
  }
}
