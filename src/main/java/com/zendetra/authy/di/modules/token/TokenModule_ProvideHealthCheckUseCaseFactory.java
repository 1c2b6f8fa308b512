/*
 * Creates the HealthCheckUseCase from a Cryptography and two CheckSecretSeedApi instances, the
 * fields naming one authenticated and one non-authenticated. get() resolves all three providers
 * and passes them in a fixed order to the static provide method, which forwards them to
 * TokenModule and null-checks the result.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.token.CheckSecretSeedApi;
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideHealthCheckUseCaseFactory implements Factory<HealthCheckUseCase> {
  private final Provider<Cryptography> cryptographyProvider;

  /**
   * This field and the next have the same type, so the compiler cannot catch a swap. Only the
   * argument position in the constructor, create and provideHealthCheckUseCase keeps the two
   * apart.
   */
  private final Provider<CheckSecretSeedApi> authCheckSecretSeedApiProvider;

  private final Provider<CheckSecretSeedApi> nonAuthenticatedCheckSecretSeedApiProvider;

  public TokenModule_ProvideHealthCheckUseCaseFactory(Provider<Cryptography> cryptographyProvider,
      Provider<CheckSecretSeedApi> authCheckSecretSeedApiProvider,
      Provider<CheckSecretSeedApi> nonAuthenticatedCheckSecretSeedApiProvider) {
    this.cryptographyProvider = cryptographyProvider;
    this.authCheckSecretSeedApiProvider = authCheckSecretSeedApiProvider;
    this.nonAuthenticatedCheckSecretSeedApiProvider = nonAuthenticatedCheckSecretSeedApiProvider;
  }

  @Override
  public HealthCheckUseCase get() {
    // The providers are called left to right in argument order: cryptography first, then the
    // authenticated API, then the non-authenticated one.
    return provideHealthCheckUseCase(cryptographyProvider.get(), authCheckSecretSeedApiProvider.get(), nonAuthenticatedCheckSecretSeedApiProvider.get());
  }

  public static TokenModule_ProvideHealthCheckUseCaseFactory create(
      Provider<Cryptography> cryptographyProvider,
      Provider<CheckSecretSeedApi> authCheckSecretSeedApiProvider,
      Provider<CheckSecretSeedApi> nonAuthenticatedCheckSecretSeedApiProvider) {
    return new TokenModule_ProvideHealthCheckUseCaseFactory(cryptographyProvider, authCheckSecretSeedApiProvider, nonAuthenticatedCheckSecretSeedApiProvider);
  }

  public static HealthCheckUseCase provideHealthCheckUseCase(Cryptography cryptography,
      CheckSecretSeedApi authCheckSecretSeedApi,
      CheckSecretSeedApi nonAuthenticatedCheckSecretSeedApi) {
    // The module receives the authenticated API second and the non-authenticated one third.
    // Reordering these arguments would still compile.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideHealthCheckUseCase(cryptography, authCheckSecretSeedApi, nonAuthenticatedCheckSecretSeedApi));
  }
}
