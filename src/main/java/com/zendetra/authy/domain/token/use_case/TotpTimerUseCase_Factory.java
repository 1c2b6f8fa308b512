/*
 * Supplies TotpTimerUseCase objects to Dagger from four providers: one for
 * GetCorrectedCurrentTimeUseCase, one for each of the two TOTP generator use cases and one for
 * Countdown. The constructor and create only store the providers, so nothing is resolved until get
 * runs. Each get call then asks all four providers for a value and passes them, in a fixed order,
 * to newInstance, which calls the TotpTimerUseCase constructor.
 */
package com.zendetra.authy.domain.token.use_case;

import com.zendetra.common.utils.Countdown;
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase;
import com.zendetra.domain.totp_generator.AuthenticatorTokenTotpGeneratorUseCase;
import com.zendetra.domain.totp_generator.AuthyTokenTotpGeneratorUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TotpTimerUseCase_Factory implements Factory<TotpTimerUseCase> {
  private final Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider;

  private final Provider<AuthyTokenTotpGeneratorUseCase> authyTokenTotpGeneratorUseCaseProvider;

  private final Provider<AuthenticatorTokenTotpGeneratorUseCase> authenticatorTokenTotpGeneratorUseCaseProvider;

  private final Provider<Countdown> countdownProvider;

  public TotpTimerUseCase_Factory(
      Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider,
      Provider<AuthyTokenTotpGeneratorUseCase> authyTokenTotpGeneratorUseCaseProvider,
      Provider<AuthenticatorTokenTotpGeneratorUseCase> authenticatorTokenTotpGeneratorUseCaseProvider,
      Provider<Countdown> countdownProvider) {
    this.getCorrectedCurrentTimeUseCaseProvider = getCorrectedCurrentTimeUseCaseProvider;
    this.authyTokenTotpGeneratorUseCaseProvider = authyTokenTotpGeneratorUseCaseProvider;
    this.authenticatorTokenTotpGeneratorUseCaseProvider = authenticatorTokenTotpGeneratorUseCaseProvider;
    this.countdownProvider = countdownProvider;
  }

  @Override
  public TotpTimerUseCase get() {
    // Values are fetched left to right and must stay in the same order as newInstance's
    // parameters. Every call yields a new TotpTimerUseCase, and whether its four dependencies are
    // shared depends on how each provider was bound.
    return newInstance(getCorrectedCurrentTimeUseCaseProvider.get(), authyTokenTotpGeneratorUseCaseProvider.get(), authenticatorTokenTotpGeneratorUseCaseProvider.get(), countdownProvider.get());
  }

  public static TotpTimerUseCase_Factory create(
      Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider,
      Provider<AuthyTokenTotpGeneratorUseCase> authyTokenTotpGeneratorUseCaseProvider,
      Provider<AuthenticatorTokenTotpGeneratorUseCase> authenticatorTokenTotpGeneratorUseCaseProvider,
      Provider<Countdown> countdownProvider) {
    return new TotpTimerUseCase_Factory(getCorrectedCurrentTimeUseCaseProvider, authyTokenTotpGeneratorUseCaseProvider, authenticatorTokenTotpGeneratorUseCaseProvider, countdownProvider);
  }

  /**
   * Used by get, and callable directly when all four dependencies already exist, which bypasses
   * the providers entirely.
   */
  public static TotpTimerUseCase newInstance(
      GetCorrectedCurrentTimeUseCase getCorrectedCurrentTimeUseCase,
      AuthyTokenTotpGeneratorUseCase authyTokenTotpGeneratorUseCase,
      AuthenticatorTokenTotpGeneratorUseCase authenticatorTokenTotpGeneratorUseCase,
      Countdown countdown) {
    return new TotpTimerUseCase(getCorrectedCurrentTimeUseCase, authyTokenTotpGeneratorUseCase, authenticatorTokenTotpGeneratorUseCase, countdown);
  }
}
