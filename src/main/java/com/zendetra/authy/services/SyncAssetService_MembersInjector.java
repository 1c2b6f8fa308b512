/*
 * Sets three injected fields of a SyncAssetService: an assets manager, a tokens collection and a
 * TokensCollectionAdapter held in the storageCoordinator field. Unlike the AsyncTaskService-based
 * injectors, there is no bus to set here. Each injectMembers call fetches one value from each
 * stored Provider and passes it to a static setter. The setters can also be called one at a time.
 */
package com.zendetra.authy.services;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter;
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAssetService_MembersInjector implements MembersInjector<SyncAssetService> {
  private final Provider<AuthyAssetsManager> assetManagerProvider;
  private final Provider<TokensCollection> tokensCollectionProvider;
  /**
   * The field is called storageCoordinator but holds a TokensCollectionAdapter; the qualifier on
   * its setter selects which binding of that type is meant.
   */
  private final Provider<TokensCollectionAdapter> storageCoordinatorProvider;

  public SyncAssetService_MembersInjector(
          Provider<AuthyAssetsManager> assetManagerProvider,
          Provider<TokensCollection> tokensCollectionProvider,
          Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.storageCoordinatorProvider = storageCoordinatorProvider;
  }

  public static MembersInjector<SyncAssetService> create(
          Provider<AuthyAssetsManager> assetManagerProvider,
          Provider<TokensCollection> tokensCollectionProvider,
          Provider<TokensCollectionAdapter> storageCoordinatorProvider) {
    return new SyncAssetService_MembersInjector(
            assetManagerProvider, tokensCollectionProvider, storageCoordinatorProvider);
  }

  /**
   * Order follows field declaration: assets manager, tokens collection, then storage coordinator.
   */
  @Override
  public void injectMembers(SyncAssetService instance) {
    injectAssetManager(instance, assetManagerProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectStorageCoordinator(instance, storageCoordinatorProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.services.SyncAssetService.assetManager")
  public static void injectAssetManager(
          SyncAssetService instance, AuthyAssetsManager assetManager) {
    instance.assetManager = assetManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.services.SyncAssetService.tokensCollection")
  public static void injectTokensCollection(
          SyncAssetService instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  /**
   * The qualifier must match the one on the service's field, or a different
   * TokensCollectionAdapter binding could be chosen.
   */
  @StorageCoordinatorQualifier
  @InjectedFieldSignature("com.zendetra.authy.services.SyncAssetService.storageCoordinator")
  public static void injectStorageCoordinator(
          SyncAssetService instance, TokensCollectionAdapter storageCoordinator) {
    instance.storageCoordinator = storageCoordinator;
  }
}
