/*
 * Builds AuthenticatorAppsLocalDataSource instances from nine providers. They cover the tokens
 * collection adapter, the Android Context, the backup manager coordinator, the feature flag use
 * case, cryptography, the analytics controller, the remote config repository, the deprecated token
 * mapper and the token ID generator. create wraps the providers in a factory. Each get call draws
 * one value from every provider and forwards them to newInstance, which calls the constructor. All
 * nine parameter types are distinct, so passing arguments out of order fails to compile instead of
 * wiring the wrong object.
 */
package com.zendetra.authy.apps.authenticator.datasource;

import android.content.Context;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.common.cryptography.Cryptography;
import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAppsLocalDataSource_Factory implements Factory<AuthenticatorAppsLocalDataSource> {
  /**
   * Supplies the TokensCollectionAdapter that newInstance passes as its storageCoordinator
   * argument, which is the first constructor argument.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  /**
   * Supplies the Android Context handed to the data source. The binding outside this factory
   * decides which Context it is.
   */
  private final Provider<Context> contextProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUsecaseProvider;

  private final Provider<Cryptography> cryptographyProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<RemoteConfigRepository> configRepositoryProvider;

  private final Provider<DeprecatedAuthenticatorTokenMapper> mapperProvider;

  private final Provider<TokenIdGenerator> tokenIdGeneratorProvider;

  public AuthenticatorAppsLocalDataSource_Factory(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<Context> contextProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<Cryptography> cryptographyProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> mapperProvider,
      Provider<TokenIdGenerator> tokenIdGeneratorProvider) {
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.contextProvider = contextProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.featureFlagUsecaseProvider = featureFlagUsecaseProvider;
    this.cryptographyProvider = cryptographyProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.mapperProvider = mapperProvider;
    this.tokenIdGeneratorProvider = tokenIdGeneratorProvider;
  }

  @Override
  public AuthenticatorAppsLocalDataSource get() {
    // Every call reads all nine providers again and constructs a new data source. The factory
    // holds no instance, so any single-instance behaviour must come from the binding scope around
    // it. The provider order here matches newInstance's parameter order, which in turn mirrors the
    // constructor.
    return newInstance(storageCoordinatorProvider.get(), contextProvider.get(), backupManagerCoordinatorProvider.get(), featureFlagUsecaseProvider.get(), cryptographyProvider.get(), analyticsControllerProvider.get(), configRepositoryProvider.get(), mapperProvider.get(), tokenIdGeneratorProvider.get());
  }

  public static AuthenticatorAppsLocalDataSource_Factory create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<Context> contextProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<FeatureFlagUsecase> featureFlagUsecaseProvider,
      Provider<Cryptography> cryptographyProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<RemoteConfigRepository> configRepositoryProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> mapperProvider,
      Provider<TokenIdGenerator> tokenIdGeneratorProvider) {
    return new AuthenticatorAppsLocalDataSource_Factory(storageCoordinatorProvider, contextProvider, backupManagerCoordinatorProvider, featureFlagUsecaseProvider, cryptographyProvider, analyticsControllerProvider, configRepositoryProvider, mapperProvider, tokenIdGeneratorProvider);
  }

  /**
   * Being static, this method lets callers build the data source from values that are already
   * resolved, without wrapping them in providers.
   */
  public static AuthenticatorAppsLocalDataSource newInstance(
      TokensCollectionAdapter storageCoordinator, Context context,
      BackupManagerCoordinator backupManagerCoordinator, FeatureFlagUsecase featureFlagUsecase,
      Cryptography cryptography, AnalyticsController analyticsController,
      RemoteConfigRepository configRepository, DeprecatedAuthenticatorTokenMapper mapper,
      TokenIdGenerator tokenIdGenerator) {
    return new AuthenticatorAppsLocalDataSource(storageCoordinator, context, backupManagerCoordinator, featureFlagUsecase, cryptography, analyticsController, configRepository, mapper, tokenIdGenerator);
  }
}
