/*
 * Sets the two @Inject fields of a SyncAssetsTask from their providers. Both providers are called
 * at injection time, unlike the Lazy fields of AuthySyncTask, so the assets manager and tokens
 * collection exist as soon as the task is constructed.
 */
package com.zendetra.authy.models.tasks;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncAssetsTask_MembersInjector implements MembersInjector<SyncAssetsTask> {
  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  public SyncAssetsTask_MembersInjector(Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    this.assetsManagerProvider = assetsManagerProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<SyncAssetsTask> create(
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<TokensCollection> tokensCollectionProvider) {
    return new SyncAssetsTask_MembersInjector(assetsManagerProvider, tokensCollectionProvider);
  }

  @Override
  public void injectMembers(SyncAssetsTask instance) {
    // The assets manager is set first, so if its provider throws, tokensCollection stays null and
    // the exception leaves the task's constructor.
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  public static void injectAssetsManager(SyncAssetsTask instance,
      AuthyAssetsManager assetsManager) {
    // This writes the package-visible field directly, which requires the same package as
    // SyncAssetsTask.
    instance.assetsManager = assetsManager;
  }

  public static void injectTokensCollection(SyncAssetsTask instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
