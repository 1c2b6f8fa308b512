/*
 * Dagger factory for CryptographyManager, holding one provider for each of its five constructor
 * dependencies. create and the constructor only store the providers. get resolves all five on
 * every call and hands them to newInstance, which calls the constructor with the arguments in the
 * same order. Whether helpers are shared between managers depends on how each provider is scoped.
 */
package com.zendetra.common.cryptography;

import com.zendetra.common.cryptography.cipher.AesCryptography;
import com.zendetra.common.cryptography.cipher.ED25519Cryptography;
import com.zendetra.common.cryptography.cipher.RsaCryptography;
import com.zendetra.common.cryptography.cipher.ShaCryptography;
import com.zendetra.common.cryptography.signer.HmacSigner;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptographyManager_Factory implements Factory<CryptographyManager> {
  private final Provider<AesCryptography> aesCryptographyProvider;

  private final Provider<RsaCryptography> rsaCryptographyProvider;

  private final Provider<ED25519Cryptography> ed25519CryptographyProvider;

  private final Provider<ShaCryptography> shaCryptographyProvider;

  private final Provider<HmacSigner> hmacSignerProvider;

  public CryptographyManager_Factory(Provider<AesCryptography> aesCryptographyProvider,
      Provider<RsaCryptography> rsaCryptographyProvider,
      Provider<ED25519Cryptography> ed25519CryptographyProvider,
      Provider<ShaCryptography> shaCryptographyProvider, Provider<HmacSigner> hmacSignerProvider) {
    this.aesCryptographyProvider = aesCryptographyProvider;
    this.rsaCryptographyProvider = rsaCryptographyProvider;
    this.ed25519CryptographyProvider = ed25519CryptographyProvider;
    this.shaCryptographyProvider = shaCryptographyProvider;
    this.hmacSignerProvider = hmacSignerProvider;
  }

  @Override
  public CryptographyManager get() {
    // Each call asks every provider again, so with unscoped bindings every manager gets its own
    // helpers.
    return newInstance(aesCryptographyProvider.get(), rsaCryptographyProvider.get(), ed25519CryptographyProvider.get(), shaCryptographyProvider.get(), hmacSignerProvider.get());
  }

  public static CryptographyManager_Factory create(
      Provider<AesCryptography> aesCryptographyProvider,
      Provider<RsaCryptography> rsaCryptographyProvider,
      Provider<ED25519Cryptography> ed25519CryptographyProvider,
      Provider<ShaCryptography> shaCryptographyProvider, Provider<HmacSigner> hmacSignerProvider) {
    // Stores the providers without resolving any of them, so no helper is built until get runs.
    return new CryptographyManager_Factory(aesCryptographyProvider, rsaCryptographyProvider, ed25519CryptographyProvider, shaCryptographyProvider, hmacSignerProvider);
  }

  /**
   * Builds a manager from helpers the caller already holds, bypassing the providers.
   */
  public static CryptographyManager newInstance(AesCryptography aesCryptography,
      RsaCryptography rsaCryptography, ED25519Cryptography ed25519Cryptography,
      ShaCryptography shaCryptography, HmacSigner hmacSigner) {
    return new CryptographyManager(aesCryptography, rsaCryptography, ed25519Cryptography, shaCryptography, hmacSigner);
  }
}
