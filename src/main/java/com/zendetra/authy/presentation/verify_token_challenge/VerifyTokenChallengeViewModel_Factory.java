/*
 * Builds VerifyTokenChallengeViewModel instances for the dependency graph from six stored
 * providers. The graph calls create once to get a factory, then each get() resolves every provider
 * and hands the six results to newInstance, which calls the view model constructor. Providers are
 * kept rather than resolved when the factory is built, so nothing is fetched until a view model is
 * requested, and each request repeats every lookup. newInstance can also be called directly when
 * the six dependencies are already at hand.
 */
package com.zendetra.authy.presentation.verify_token_challenge;

import com.zendetra.authy.domain.device.use_case.DeviceTimeCorrectionUseCase;
import com.zendetra.common.utils.Countdown;
import com.zendetra.domain.time_corrector.GetCorrectedCurrentTimeUseCase;
import com.zendetra.domain.verify_token.challenge.GetChallengeUseCase;
import com.zendetra.domain.verify_token.challenge.UpdateChallengeUseCase;
import com.zendetra.domain.verify_token.token.GetVerifyTokenUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyTokenChallengeViewModel_Factory implements Factory<VerifyTokenChallengeViewModel> {
  /**
   * Each field holds a provider, not a value; whether repeated get() calls on it yield one shared
   * object or fresh ones depends on how that binding is scoped in the graph.
   */
  private final Provider<GetVerifyTokenUseCase> getVerifyTokenUseCaseProvider;

  private final Provider<GetChallengeUseCase> getChallengeUseCaseProvider;

  private final Provider<UpdateChallengeUseCase> updateChallengeUseCaseProvider;

  private final Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider;

  private final Provider<DeviceTimeCorrectionUseCase> deviceTimeCorrectionUseCaseProvider;

  private final Provider<Countdown> countdownProvider;

  /**
   * Stores the six providers in parameter order without calling any of them, so building the
   * factory triggers no dependency creation.
   */
  public VerifyTokenChallengeViewModel_Factory(
      Provider<GetVerifyTokenUseCase> getVerifyTokenUseCaseProvider,
      Provider<GetChallengeUseCase> getChallengeUseCaseProvider,
      Provider<UpdateChallengeUseCase> updateChallengeUseCaseProvider,
      Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider,
      Provider<DeviceTimeCorrectionUseCase> deviceTimeCorrectionUseCaseProvider,
      Provider<Countdown> countdownProvider) {
    this.getVerifyTokenUseCaseProvider = getVerifyTokenUseCaseProvider;
    this.getChallengeUseCaseProvider = getChallengeUseCaseProvider;
    this.updateChallengeUseCaseProvider = updateChallengeUseCaseProvider;
    this.getCorrectedCurrentTimeUseCaseProvider = getCorrectedCurrentTimeUseCaseProvider;
    this.deviceTimeCorrectionUseCaseProvider = deviceTimeCorrectionUseCaseProvider;
    this.countdownProvider = countdownProvider;
  }

  @Override
  public VerifyTokenChallengeViewModel get() {
    // Each call constructs a new view model with arguments in the constructor's order; since all
    // six parameter types differ, a mismatched order would not compile.
    return newInstance(getVerifyTokenUseCaseProvider.get(), getChallengeUseCaseProvider.get(), updateChallengeUseCaseProvider.get(), getCorrectedCurrentTimeUseCaseProvider.get(), deviceTimeCorrectionUseCaseProvider.get(), countdownProvider.get());
  }

  /**
   * Static entry point for the graph; it builds the same factory the constructor would.
   */
  public static VerifyTokenChallengeViewModel_Factory create(
      Provider<GetVerifyTokenUseCase> getVerifyTokenUseCaseProvider,
      Provider<GetChallengeUseCase> getChallengeUseCaseProvider,
      Provider<UpdateChallengeUseCase> updateChallengeUseCaseProvider,
      Provider<GetCorrectedCurrentTimeUseCase> getCorrectedCurrentTimeUseCaseProvider,
      Provider<DeviceTimeCorrectionUseCase> deviceTimeCorrectionUseCaseProvider,
      Provider<Countdown> countdownProvider) {
    return new VerifyTokenChallengeViewModel_Factory(getVerifyTokenUseCaseProvider, getChallengeUseCaseProvider, updateChallengeUseCaseProvider, getCorrectedCurrentTimeUseCaseProvider, deviceTimeCorrectionUseCaseProvider, countdownProvider);
  }

  public static VerifyTokenChallengeViewModel newInstance(
      GetVerifyTokenUseCase getVerifyTokenUseCase, GetChallengeUseCase getChallengeUseCase,
      UpdateChallengeUseCase updateChallengeUseCase,
      GetCorrectedCurrentTimeUseCase getCorrectedCurrentTimeUseCase,
      DeviceTimeCorrectionUseCase deviceTimeCorrectionUseCase, Countdown countdown) {
    return new VerifyTokenChallengeViewModel(getVerifyTokenUseCase, getChallengeUseCase, updateChallengeUseCase, getCorrectedCurrentTimeUseCase, deviceTimeCorrectionUseCase, countdown);
  }
}
