/*
 * Supplies an InitializationActivity with its token collection, lock manager, user ID provider and
 * intent helper. The four providers are kept from construction. Each injectMembers call pulls one
 * value from every provider and assigns it through a static setter for that field. The setters
 * assign the activity's fields directly, so those fields must be reachable from this package, and
 * any one of them can be called on its own to set a single field.
 */
package com.zendetra.authy.activities;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InitializationActivity_MembersInjector implements MembersInjector<InitializationActivity> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<LockManager> lockManagerProvider;

  /**
   * Despite the name, this is a Provider of UserIdProvider, not a UserIdProvider itself; its get()
   * yields the object stored in the field of the same name.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  public InitializationActivity_MembersInjector(Provider<TokensCollection> tokensCollectionProvider,
      Provider<LockManager> lockManagerProvider, Provider<UserIdProvider> userIdProvider,
      Provider<IntentHelper> intentHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.userIdProvider = userIdProvider;
    this.intentHelperProvider = intentHelperProvider;
  }

  public static MembersInjector<InitializationActivity> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<LockManager> lockManagerProvider, Provider<UserIdProvider> userIdProvider,
      Provider<IntentHelper> intentHelperProvider) {
    return new InitializationActivity_MembersInjector(tokensCollectionProvider, lockManagerProvider, userIdProvider, intentHelperProvider);
  }

  @Override
  public void injectMembers(InitializationActivity instance) {
    // Each call fetches values afresh from the providers. Whether the activity shares an instance
    // with others depends only on how that provider is scoped.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectUserIdProvider(instance, userIdProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
  }

  /**
   * The annotation records which field this setter writes, keyed by the field's fully qualified
   * name.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.InitializationActivity.tokensCollection")
  public static void injectTokensCollection(InitializationActivity instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.InitializationActivity.lockManager")
  public static void injectLockManager(InitializationActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.InitializationActivity.userIdProvider")
  public static void injectUserIdProvider(InitializationActivity instance,
      UserIdProvider userIdProvider) {
    instance.userIdProvider = userIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.InitializationActivity.intentHelper")
  public static void injectIntentHelper(InitializationActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }
}
