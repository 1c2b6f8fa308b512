/*
 * Dagger factory for MasterTokenTotpGeneratorUseCase. It keeps a TotpGenerator provider and a
 * GetCorrectedCurrentTimeUseCase provider and resolves both only in get(). It then builds the use
 * case through newInstance, the one place that calls its constructor.
 */
package com.zendetra.domain.totp_generator;

import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MasterTokenTotpGeneratorUseCase_Factory implements Factory<MasterTokenTotpGeneratorUseCase> {
  private final Provider<TotpGenerator> totpGeneratorProvider;
  private final Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider;

  public MasterTokenTotpGeneratorUseCase_Factory(Provider<TotpGenerator> totpGeneratorProvider, Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider) {
    this.totpGeneratorProvider = totpGeneratorProvider;
    this.getCorrectedCurrentTimeUseCaseProvider = getCorrectedCurrentTimeUseCaseProvider;
  }

  @Override
  public MasterTokenTotpGeneratorUseCase get() {
    // Each call requests a generator and then a time use case from the providers, and returns a
    // new MasterTokenTotpGeneratorUseCase.
    return newInstance(totpGeneratorProvider.get(), getCorrectedCurrentTimeUseCaseProvider.get());
  }

  public static MasterTokenTotpGeneratorUseCase_Factory create(Provider<TotpGenerator> totpGeneratorProvider, Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider) {
    return new MasterTokenTotpGeneratorUseCase_Factory(totpGeneratorProvider, getCorrectedCurrentTimeUseCaseProvider);
  }

  /**
   * Lets a caller that already has both objects skip the providers entirely.
   */
  public static MasterTokenTotpGeneratorUseCase newInstance(TotpGenerator totpGenerator, GetCorrectedCurrentTimeUseCase getCorrectedCurrentTimeUseCase) {
    return new MasterTokenTotpGeneratorUseCase(totpGenerator, getCorrectedCurrentTimeUseCase);
  }
}
