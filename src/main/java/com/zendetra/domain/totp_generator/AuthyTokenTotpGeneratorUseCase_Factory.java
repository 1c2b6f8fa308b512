/*
 * Builds AuthyTokenTotpGeneratorUseCase objects for Dagger from two stored providers, one of
 * TotpGenerator and one of GetCorrectedCurrentTimeUseCase. Neither is resolved until get(), which
 * pulls one object from each and hands both to newInstance.
 */
package com.zendetra.domain.totp_generator;

import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthyTokenTotpGeneratorUseCase_Factory implements Factory<AuthyTokenTotpGeneratorUseCase> {
  private final Provider<TotpGenerator> totpGeneratorProvider;

  private final Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider;

  public AuthyTokenTotpGeneratorUseCase_Factory(Provider<TotpGenerator> totpGeneratorProvider, Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider) {
    this.totpGeneratorProvider = totpGeneratorProvider;
    this.getCorrectedCurrentTimeUseCaseProvider = getCorrectedCurrentTimeUseCaseProvider;
  }

  @Override
  public AuthyTokenTotpGeneratorUseCase get() {
    // Resolves both providers on every call, totpGeneratorProvider first, so each get() builds a
    // new use case from newly requested dependencies.
    return newInstance(totpGeneratorProvider.get(), getCorrectedCurrentTimeUseCaseProvider.get());
  }

  public static AuthyTokenTotpGeneratorUseCase_Factory create(Provider<TotpGenerator> totpGeneratorProvider, Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider) {
    return new AuthyTokenTotpGeneratorUseCase_Factory(totpGeneratorProvider, getCorrectedCurrentTimeUseCaseProvider);
  }

  /**
   * Takes ready dependencies in the same order as the constructor. The two parameter types differ,
   * so swapping the arguments fails to compile.
   */
  public static AuthyTokenTotpGeneratorUseCase newInstance(TotpGenerator totpGenerator, GetCorrectedCurrentTimeUseCase getCorrectedCurrentTimeUseCase) {
    return new AuthyTokenTotpGeneratorUseCase(totpGenerator, getCorrectedCurrentTimeUseCase);
  }
}
