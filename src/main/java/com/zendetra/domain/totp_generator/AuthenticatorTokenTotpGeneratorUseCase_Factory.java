/*
 * Dagger factory for AuthenticatorTokenTotpGeneratorUseCase, which needs a TotpGenerator and a
 * GetCorrectedCurrentTimeUseCase. Both providers are stored, unresolved, at construction. get()
 * resolves them and passes them to newInstance in the constructor's parameter order: the generator
 * first, then the time use case.
 */
package com.zendetra.domain.totp_generator;

import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthenticatorTokenTotpGeneratorUseCase_Factory implements Factory<AuthenticatorTokenTotpGeneratorUseCase> {
  private final Provider<TotpGenerator> totpGeneratorProvider;

  private final Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider;

  public AuthenticatorTokenTotpGeneratorUseCase_Factory(Provider<TotpGenerator> totpGeneratorProvider, Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider) {
    this.totpGeneratorProvider = totpGeneratorProvider;
    this.getCorrectedCurrentTimeUseCaseProvider = getCorrectedCurrentTimeUseCaseProvider;
  }

  @Override
  public AuthenticatorTokenTotpGeneratorUseCase get() {
    // The generator provider is called before the time provider, because Java evaluates arguments
    // left to right. Any side effect of resolving the first comes before the second.
    return newInstance(totpGeneratorProvider.get(), getCorrectedCurrentTimeUseCaseProvider.get());
  }

  public static AuthenticatorTokenTotpGeneratorUseCase_Factory create(Provider<TotpGenerator> totpGeneratorProvider, Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider) {
    return new AuthenticatorTokenTotpGeneratorUseCase_Factory(totpGeneratorProvider, getCorrectedCurrentTimeUseCaseProvider);
  }

  public static AuthenticatorTokenTotpGeneratorUseCase newInstance(TotpGenerator totpGenerator, GetCorrectedCurrentTimeUseCase getCorrectedCurrentTimeUseCase) {
    return new AuthenticatorTokenTotpGeneratorUseCase(totpGenerator, getCorrectedCurrentTimeUseCase);
  }
}
