/*
 * Dagger factory for TotpGenerator, which is built from a TotpProvider. The provider of
 * TotpProvider is stored at construction and resolved only when get() runs.
 */
package com.zendetra.domain.totp_generator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TotpGenerator_Factory implements Factory<TotpGenerator> {
  private final Provider<TotpProvider> totpProviderProvider;

  public TotpGenerator_Factory(Provider<TotpProvider> totpProviderProvider) {
    this.totpProviderProvider = totpProviderProvider;
  }

  @Override
  public TotpGenerator get() {
    // Each call yields a new TotpGenerator.
    return newInstance(totpProviderProvider.get());
  }

  public static TotpGenerator_Factory create(Provider<TotpProvider> totpProviderProvider) {
    return new TotpGenerator_Factory(totpProviderProvider);
  }

  public static TotpGenerator newInstance(TotpProvider totpProvider) {
    return new TotpGenerator(totpProvider);
  }
}
