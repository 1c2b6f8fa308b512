/*
 * Builds a SyncOneTouchAccountsUseCase from an AuthyTokenRepository, a OneTouchCollectionAdapter,
 * a TransactionManager and an AnalyticsController. The four providers are fixed at construction.
 * Each get() resolves them in order and passes the values to the static provide method, which
 * forwards them to TokenModule.INSTANCE and null-checks the result. The AuthyTokenRepository type
 * is also the input of TokenModule_ProvideGetAuthyTokensUseCaseFactory.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter;
import com.zendetra.authy.data.token.repository.AuthyTokenRepository;
import com.zendetra.authy.domain.token.use_case.SyncOneTouchAccountsUseCase;
import com.zendetra.authy.models.hit.TransactionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideSyncOneTouchAccountsUseCaseFactory implements Factory<SyncOneTouchAccountsUseCase> {
  /**
   * The repository provider is read on every get(), so sharing a repository with other use cases
   * depends on the provider, not on this factory.
   */
  private final Provider<AuthyTokenRepository> authyTokenRepositoryProvider;

  private final Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider;

  private final Provider<TransactionManager> transactionManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * The constructor only stores the providers and calls none of them. Resolution waits until
   * get().
   */
  public TokenModule_ProvideSyncOneTouchAccountsUseCaseFactory(
      Provider<AuthyTokenRepository> authyTokenRepositoryProvider,
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.authyTokenRepositoryProvider = authyTokenRepositoryProvider;
    this.oneTouchCollectionAdapterProvider = oneTouchCollectionAdapterProvider;
    this.transactionManagerProvider = transactionManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  @Override
  public SyncOneTouchAccountsUseCase get() {
    // The four get() calls run left to right: repository, collection adapter, transaction manager,
    // then analytics. If one fails, the providers after it are not called.
    return provideSyncOneTouchAccountsUseCase(authyTokenRepositoryProvider.get(), oneTouchCollectionAdapterProvider.get(), transactionManagerProvider.get(), analyticsControllerProvider.get());
  }

  public static TokenModule_ProvideSyncOneTouchAccountsUseCaseFactory create(
      Provider<AuthyTokenRepository> authyTokenRepositoryProvider,
      Provider<OneTouchCollectionAdapter> oneTouchCollectionAdapterProvider,
      Provider<TransactionManager> transactionManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    // create() does the same as the public constructor and exists so generated component code can
    // build the factory through a static call.
    return new TokenModule_ProvideSyncOneTouchAccountsUseCaseFactory(authyTokenRepositoryProvider, oneTouchCollectionAdapterProvider, transactionManagerProvider, analyticsControllerProvider);
  }

  public static SyncOneTouchAccountsUseCase provideSyncOneTouchAccountsUseCase(
      AuthyTokenRepository authyTokenRepository,
      OneTouchCollectionAdapter oneTouchCollectionAdapter, TransactionManager transactionManager,
      AnalyticsController analyticsController) {
    // The argument order must match TokenModule's provideSyncOneTouchAccountsUseCase. A null
    // return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideSyncOneTouchAccountsUseCase(authyTokenRepository, oneTouchCollectionAdapter, transactionManager, analyticsController));
  }
}
