/*
 * Creates ReportTokenInteractor instances from four dependencies: a coroutine dispatcher, the apps
 * repository, a moving-factor corrector and a hide-token use case. get() pulls one value from each
 * stored provider and passes them to newInstance, which calls the constructor. Nothing is cached
 * here, so every get() builds a new interactor.
 */
package com.zendetra.authy.report_token.interactor;

import com.zendetra.authy.apps.authy.repository.AuthyAppsRepository;
import com.zendetra.authy.domain.tokens.HideAuthyTokenUseCase;
import com.zendetra.data.time_corrector.MovingFactorCorrector;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ReportTokenInteractor_Factory implements Factory<ReportTokenInteractor> {
  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  private final Provider<AuthyAppsRepository> authyAppsRepositoryProvider;

  private final Provider<MovingFactorCorrector> movingFactorProvider;

  private final Provider<HideAuthyTokenUseCase> hideAuthyTokenUseCaseProvider;

  public ReportTokenInteractor_Factory(Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthyAppsRepository> authyAppsRepositoryProvider,
      Provider<MovingFactorCorrector> movingFactorProvider,
      Provider<HideAuthyTokenUseCase> hideAuthyTokenUseCaseProvider) {
    this.mainDispatcherProvider = mainDispatcherProvider;
    this.authyAppsRepositoryProvider = authyAppsRepositoryProvider;
    this.movingFactorProvider = movingFactorProvider;
    this.hideAuthyTokenUseCaseProvider = hideAuthyTokenUseCaseProvider;
  }

  @Override
  public ReportTokenInteractor get() {
    // All four providers are resolved afresh on each call, in the same order as the
    // ReportTokenInteractor constructor takes them, so a change to that constructor must be made
    // here, in create and in newInstance together.
    return newInstance(mainDispatcherProvider.get(), authyAppsRepositoryProvider.get(), movingFactorProvider.get(), hideAuthyTokenUseCaseProvider.get());
  }

  public static ReportTokenInteractor_Factory create(
      Provider<CoroutineDispatcher> mainDispatcherProvider,
      Provider<AuthyAppsRepository> authyAppsRepositoryProvider,
      Provider<MovingFactorCorrector> movingFactorProvider,
      Provider<HideAuthyTokenUseCase> hideAuthyTokenUseCaseProvider) {
    return new ReportTokenInteractor_Factory(mainDispatcherProvider, authyAppsRepositoryProvider, movingFactorProvider, hideAuthyTokenUseCaseProvider);
  }

  public static ReportTokenInteractor newInstance(CoroutineDispatcher mainDispatcher,
      AuthyAppsRepository authyAppsRepository, MovingFactorCorrector movingFactor,
      HideAuthyTokenUseCase hideAuthyTokenUseCase) {
    // Because it bypasses the providers, a caller that already holds the four dependencies can
    // build an interactor directly.
    return new ReportTokenInteractor(mainDispatcher, authyAppsRepository, movingFactor, hideAuthyTokenUseCase);
  }
}
