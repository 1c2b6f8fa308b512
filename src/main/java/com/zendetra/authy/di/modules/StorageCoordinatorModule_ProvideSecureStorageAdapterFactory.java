/*
 * Builds a TokensCollectionAdapter for the dependency graph from fourteen inputs: add, get-many,
 * get-one, update and delete use cases for both authenticator and Authy tokens, plus an analytics
 * controller, two mappers and a migration tracker. The constructor or create stores fourteen
 * Providers. get resolves each of them in a fixed order and hands the objects to the static
 * provideSecureStorageAdapter. That method delegates to the shared
 * StorageCoordinatorModule.INSTANCE and rejects a null result. No built adapter is kept here, so
 * every get call asks the module for a new result.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.token.repository.AuthyTokenMapper;
import com.zendetra.authy.data.token.repository.DeprecatedAuthenticatorTokenMapper;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.storage_coordinator.TokensMigrationTracker;
import com.zendetra.domain.authenticator_token.AddAuthenticatorTokensSecureStorageUseCase;
import com.zendetra.domain.authenticator_token.DeleteAuthenticatorTokenSecureStorageUseCase;
import com.zendetra.domain.authenticator_token.GetAuthenticatorTokenSecureStorageUseCase;
import com.zendetra.domain.authenticator_token.GetAuthenticatorTokensSecureStorageUseCase;
import com.zendetra.domain.authenticator_token.UpdateAuthenticatorTokensSecureStorageUseCase;
import com.zendetra.domain.authy_token.AddAuthyTokensSecureStorageUseCase;
import com.zendetra.domain.authy_token.DeleteAuthyTokenSecureStorageUseCase;
import com.zendetra.domain.authy_token.GetAuthyTokenSecureStorageUseCase;
import com.zendetra.domain.authy_token.GetAuthyTokensSecureStorageUseCase;
import com.zendetra.domain.authy_token.UpdateAuthyTokensSecureStorageUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so the graph can use it as a Provider of TokensCollectionAdapter;
 * it has no mutable state because every field is final and is set once in the constructor.
 */
public final class StorageCoordinatorModule_ProvideSecureStorageAdapterFactory implements Factory<TokensCollectionAdapter> {
  /**
   * Provider fields hold the means to obtain each dependency, not the value, so nothing is
   * resolved until get runs; each provider is used at the same position in the get argument list
   * as its field here.
   */
  private final Provider<AddAuthenticatorTokensSecureStorageUseCase> addAuthenticatorTokensSecureStorageUseCaseProvider;

  private final Provider<AddAuthyTokensSecureStorageUseCase> addAuthyTokensSecureStorageUseCaseProvider;

  private final Provider<GetAuthenticatorTokensSecureStorageUseCase> getAuthenticatorTokensSecureStorageUseCaseProvider;

  private final Provider<GetAuthenticatorTokenSecureStorageUseCase> getAuthenticatorTokenSecureStorageUseCaseProvider;

  private final Provider<GetAuthyTokensSecureStorageUseCase> getAuthyTokensSecureStorageUseCaseProvider;

  private final Provider<GetAuthyTokenSecureStorageUseCase> getAuthyTokenSecureStorageUseCaseProvider;

  private final Provider<UpdateAuthenticatorTokensSecureStorageUseCase> updateAuthenticatorTokensSecureStorageUseCaseProvider;

  private final Provider<UpdateAuthyTokensSecureStorageUseCase> updateAuthyTokensSecureStorageUseCaseProvider;

  private final Provider<DeleteAuthenticatorTokenSecureStorageUseCase> deleteAuthenticatorTokenSecureStorageUseCaseProvider;

  private final Provider<DeleteAuthyTokenSecureStorageUseCase> deleteAuthyTokenSecureStorageUseCaseProvider;

  /**
   * Analytics is resolved eagerly on each get, unlike the master token coordinator factory in this
   * package, which wraps its analytics provider in a Lazy.
   */
  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider;

  /**
   * Typed as AuthyTokenMapper even though the field name says deprecated; the Provider's type
   * parameter, not the name, decides what it yields, and the value becomes the thirteenth argument
   * to the module.
   */
  private final Provider<AuthyTokenMapper> deprecatedAuthyTokenMapperProvider;

  /**
   * The migration tracker is passed last to the module; its Provider type matches what
   * ProvideTokensMigrationTrackerFactory returns.
   */
  private final Provider<TokensMigrationTracker> tokensMigrationTrackerProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null Provider fails
   * only later, with a NullPointerException when get dereferences it.
   */
  public StorageCoordinatorModule_ProvideSecureStorageAdapterFactory(
      Provider<AddAuthenticatorTokensSecureStorageUseCase> addAuthenticatorTokensSecureStorageUseCaseProvider,
      Provider<AddAuthyTokensSecureStorageUseCase> addAuthyTokensSecureStorageUseCaseProvider,
      Provider<GetAuthenticatorTokensSecureStorageUseCase> getAuthenticatorTokensSecureStorageUseCaseProvider,
      Provider<GetAuthenticatorTokenSecureStorageUseCase> getAuthenticatorTokenSecureStorageUseCaseProvider,
      Provider<GetAuthyTokensSecureStorageUseCase> getAuthyTokensSecureStorageUseCaseProvider,
      Provider<GetAuthyTokenSecureStorageUseCase> getAuthyTokenSecureStorageUseCaseProvider,
      Provider<UpdateAuthenticatorTokensSecureStorageUseCase> updateAuthenticatorTokensSecureStorageUseCaseProvider,
      Provider<UpdateAuthyTokensSecureStorageUseCase> updateAuthyTokensSecureStorageUseCaseProvider,
      Provider<DeleteAuthenticatorTokenSecureStorageUseCase> deleteAuthenticatorTokenSecureStorageUseCaseProvider,
      Provider<DeleteAuthyTokenSecureStorageUseCase> deleteAuthyTokenSecureStorageUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider,
      Provider<AuthyTokenMapper> deprecatedAuthyTokenMapperProvider,
      Provider<TokensMigrationTracker> tokensMigrationTrackerProvider) {
    // Plain field copies in parameter order; any renaming or reordering here must be repeated in
    // create and get, because all three pass the providers by position.
    this.addAuthenticatorTokensSecureStorageUseCaseProvider = addAuthenticatorTokensSecureStorageUseCaseProvider;
    this.addAuthyTokensSecureStorageUseCaseProvider = addAuthyTokensSecureStorageUseCaseProvider;
    this.getAuthenticatorTokensSecureStorageUseCaseProvider = getAuthenticatorTokensSecureStorageUseCaseProvider;
    this.getAuthenticatorTokenSecureStorageUseCaseProvider = getAuthenticatorTokenSecureStorageUseCaseProvider;
    this.getAuthyTokensSecureStorageUseCaseProvider = getAuthyTokensSecureStorageUseCaseProvider;
    this.getAuthyTokenSecureStorageUseCaseProvider = getAuthyTokenSecureStorageUseCaseProvider;
    this.updateAuthenticatorTokensSecureStorageUseCaseProvider = updateAuthenticatorTokensSecureStorageUseCaseProvider;
    this.updateAuthyTokensSecureStorageUseCaseProvider = updateAuthyTokensSecureStorageUseCaseProvider;
    this.deleteAuthenticatorTokenSecureStorageUseCaseProvider = deleteAuthenticatorTokenSecureStorageUseCaseProvider;
    this.deleteAuthyTokenSecureStorageUseCaseProvider = deleteAuthyTokenSecureStorageUseCaseProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.deprecatedAuthenticatorTokenMapperProvider = deprecatedAuthenticatorTokenMapperProvider;
    this.deprecatedAuthyTokenMapperProvider = deprecatedAuthyTokenMapperProvider;
    this.tokensMigrationTrackerProvider = tokensMigrationTrackerProvider;
  }

  @Override
  public TokensCollectionAdapter get() {
    // Java evaluates these arguments left to right, so the providers run in field order, from the
    // add use cases through to the tracker; if any get throws, the later providers are never
    // called and the module is not reached.
    return provideSecureStorageAdapter(addAuthenticatorTokensSecureStorageUseCaseProvider.get(), addAuthyTokensSecureStorageUseCaseProvider.get(), getAuthenticatorTokensSecureStorageUseCaseProvider.get(), getAuthenticatorTokenSecureStorageUseCaseProvider.get(), getAuthyTokensSecureStorageUseCaseProvider.get(), getAuthyTokenSecureStorageUseCaseProvider.get(), updateAuthenticatorTokensSecureStorageUseCaseProvider.get(), updateAuthyTokensSecureStorageUseCaseProvider.get(), deleteAuthenticatorTokenSecureStorageUseCaseProvider.get(), deleteAuthyTokenSecureStorageUseCaseProvider.get(), analyticsControllerProvider.get(), deprecatedAuthenticatorTokenMapperProvider.get(), deprecatedAuthyTokenMapperProvider.get(), tokensMigrationTrackerProvider.get());
  }

  /**
   * Static alternative to the constructor; each call builds a new factory, so two create calls
   * give two independent factories over the same providers.
   */
  public static StorageCoordinatorModule_ProvideSecureStorageAdapterFactory create(
      Provider<AddAuthenticatorTokensSecureStorageUseCase> addAuthenticatorTokensSecureStorageUseCaseProvider,
      Provider<AddAuthyTokensSecureStorageUseCase> addAuthyTokensSecureStorageUseCaseProvider,
      Provider<GetAuthenticatorTokensSecureStorageUseCase> getAuthenticatorTokensSecureStorageUseCaseProvider,
      Provider<GetAuthenticatorTokenSecureStorageUseCase> getAuthenticatorTokenSecureStorageUseCaseProvider,
      Provider<GetAuthyTokensSecureStorageUseCase> getAuthyTokensSecureStorageUseCaseProvider,
      Provider<GetAuthyTokenSecureStorageUseCase> getAuthyTokenSecureStorageUseCaseProvider,
      Provider<UpdateAuthenticatorTokensSecureStorageUseCase> updateAuthenticatorTokensSecureStorageUseCaseProvider,
      Provider<UpdateAuthyTokensSecureStorageUseCase> updateAuthyTokensSecureStorageUseCaseProvider,
      Provider<DeleteAuthenticatorTokenSecureStorageUseCase> deleteAuthenticatorTokenSecureStorageUseCaseProvider,
      Provider<DeleteAuthyTokenSecureStorageUseCase> deleteAuthyTokenSecureStorageUseCaseProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<DeprecatedAuthenticatorTokenMapper> deprecatedAuthenticatorTokenMapperProvider,
      Provider<AuthyTokenMapper> deprecatedAuthyTokenMapperProvider,
      Provider<TokensMigrationTracker> tokensMigrationTrackerProvider) {
    return new StorageCoordinatorModule_ProvideSecureStorageAdapterFactory(addAuthenticatorTokensSecureStorageUseCaseProvider, addAuthyTokensSecureStorageUseCaseProvider, getAuthenticatorTokensSecureStorageUseCaseProvider, getAuthenticatorTokenSecureStorageUseCaseProvider, getAuthyTokensSecureStorageUseCaseProvider, getAuthyTokenSecureStorageUseCaseProvider, updateAuthenticatorTokensSecureStorageUseCaseProvider, updateAuthyTokensSecureStorageUseCaseProvider, deleteAuthenticatorTokenSecureStorageUseCaseProvider, deleteAuthyTokenSecureStorageUseCaseProvider, analyticsControllerProvider, deprecatedAuthenticatorTokenMapperProvider, deprecatedAuthyTokenMapperProvider, tokensMigrationTrackerProvider);
  }

  /**
   * Lets code that already holds the fourteen objects build the adapter without Providers; every
   * parameter has a distinct type, so passing them in the wrong order is a compile error rather
   * than a silent swap.
   */
  public static TokensCollectionAdapter provideSecureStorageAdapter(
      AddAuthenticatorTokensSecureStorageUseCase addAuthenticatorTokensUseCase,
      AddAuthyTokensSecureStorageUseCase addAuthyTokensUseCase,
      GetAuthenticatorTokensSecureStorageUseCase getAuthenticatorTokensUseCase,
      GetAuthenticatorTokenSecureStorageUseCase getAuthenticatorTokenUseCase,
      GetAuthyTokensSecureStorageUseCase getAuthyTokensUseCase,
      GetAuthyTokenSecureStorageUseCase getAuthyTokenUseCase,
      UpdateAuthenticatorTokensSecureStorageUseCase updateAuthenticatorTokensUseCase,
      UpdateAuthyTokensSecureStorageUseCase updateAuthyTokensUseCase,
      DeleteAuthenticatorTokenSecureStorageUseCase deleteAuthenticatorTokenUseCase,
      DeleteAuthyTokenSecureStorageUseCase deleteAuthyTokenUseCase,
      AnalyticsController analyticsController,
      DeprecatedAuthenticatorTokenMapper deprecatedAuthenticatorTokenMapper,
      AuthyTokenMapper deprecatedAuthyTokenMapper, TokensMigrationTracker tokensMigrationTracker) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers of get and of this method never receive a null adapter.
    return Preconditions.checkNotNullFromProvides(StorageCoordinatorModule.INSTANCE.provideSecureStorageAdapter(addAuthenticatorTokensUseCase, addAuthyTokensUseCase, getAuthenticatorTokensUseCase, getAuthenticatorTokenUseCase, getAuthyTokensUseCase, getAuthyTokenUseCase, updateAuthenticatorTokensUseCase, updateAuthyTokensUseCase, deleteAuthenticatorTokenUseCase, deleteAuthyTokenUseCase, analyticsController, deprecatedAuthenticatorTokenMapper, deprecatedAuthyTokenMapper, tokensMigrationTracker));
  }
}
