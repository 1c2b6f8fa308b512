/*
 * Fills six fields of an already constructed TokensSyncWorker: a token storage adapter, two sync
 * use cases, an assets manager, a notification helper and an assets repository. The injector holds
 * one provider per field from construction. injectMembers pulls a value from each provider in a
 * fixed order and passes it to a public static setter. That setter assigns the worker's field
 * directly, so each field must be accessible from this package.
 */
package com.zendetra.authy.workers;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository;
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier;
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase;
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokensSyncWorker_MembersInjector implements MembersInjector<TokensSyncWorker> {
  /**
   * Typed as TokensCollectionAdapter but named after the storageCoordinator field it feeds; that
   * field is selected by the StorageCoordinatorQualifier qualifier.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  private final Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider;

  private final Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider;

  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider;

  public TokensSyncWorker_MembersInjector(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider,
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    // Nothing is resolved here; each provider is first called inside injectMembers.
    this.storageCoordinatorProvider = storageCoordinatorProvider;
    this.syncAuthenticatorTokensUseCaseProvider = syncAuthenticatorTokensUseCaseProvider;
    this.syncAuthyTokenUseCaseProvider = syncAuthyTokenUseCaseProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.authenticatorAssetsRepositoryProvider = authenticatorAssetsRepositoryProvider;
  }

  /**
   * Returns the injector as the MembersInjector interface, with the same six providers the
   * constructor takes and in the same order.
   */
  public static MembersInjector<TokensSyncWorker> create(
      Provider<TokensCollectionAdapter> storageCoordinatorProvider,
      Provider<SyncAuthenticatorTokensUseCase> syncAuthenticatorTokensUseCaseProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider,
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAssetsRepository> authenticatorAssetsRepositoryProvider) {
    return new TokensSyncWorker_MembersInjector(storageCoordinatorProvider, syncAuthenticatorTokensUseCaseProvider, syncAuthyTokenUseCaseProvider, assetsManagerProvider, notificationHelperProvider, authenticatorAssetsRepositoryProvider);
  }

  @Override
  public void injectMembers(TokensSyncWorker instance) {
    // Each provider's get() is called once per injection, in this order. A failure part way
    // through leaves the earlier fields assigned and the later ones unchanged.
    injectStorageCoordinator(instance, storageCoordinatorProvider.get());
    injectSyncAuthenticatorTokensUseCase(instance, syncAuthenticatorTokensUseCaseProvider.get());
    injectSyncAuthyTokenUseCase(instance, syncAuthyTokenUseCaseProvider.get());
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAuthenticatorAssetsRepository(instance, authenticatorAssetsRepositoryProvider.get());
  }

  @StorageCoordinatorQualifier
  @InjectedFieldSignature("com.zendetra.authy.workers.TokensSyncWorker.storageCoordinator")
  public static void injectStorageCoordinator(TokensSyncWorker instance,
      TokensCollectionAdapter storageCoordinator) {
    instance.storageCoordinator = storageCoordinator;
  }

  /**
   * Stores the use case directly with no null check; a second call overwrites the first. It can be
   * used alone to set just this field.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.TokensSyncWorker.syncAuthenticatorTokensUseCase")
  public static void injectSyncAuthenticatorTokensUseCase(TokensSyncWorker instance,
      SyncAuthenticatorTokensUseCase syncAuthenticatorTokensUseCase) {
    instance.syncAuthenticatorTokensUseCase = syncAuthenticatorTokensUseCase;
  }

  /**
   * The annotation string is the fully qualified name of the field written below.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.TokensSyncWorker.syncAuthyTokenUseCase")
  public static void injectSyncAuthyTokenUseCase(TokensSyncWorker instance,
      SyncAuthyTokenUseCase syncAuthyTokenUseCase) {
    instance.syncAuthyTokenUseCase = syncAuthyTokenUseCase;
  }

  /**
   * Sets the assets manager field; the assets repository is a separate field, filled last by
   * injectAuthenticatorAssetsRepository.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.TokensSyncWorker.assetsManager")
  public static void injectAssetsManager(TokensSyncWorker instance,
      AuthyAssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.workers.TokensSyncWorker.notificationHelper")
  public static void injectNotificationHelper(TokensSyncWorker instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.workers.TokensSyncWorker.authenticatorAssetsRepository")
  public static void injectAuthenticatorAssetsRepository(TokensSyncWorker instance,
      AuthenticatorAssetsRepository authenticatorAssetsRepository) {
    // This is the final assignment of injectMembers, so once it returns all six fields have been
    // written.
    instance.authenticatorAssetsRepository = authenticatorAssetsRepository;
  }
}
