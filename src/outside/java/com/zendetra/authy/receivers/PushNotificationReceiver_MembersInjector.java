/*
 * Sets the two @Inject fields of PushNotificationReceiver from Dagger providers. injectMembers
 * asks each provider for a value and writes it straight into the receiver's package-private fields
 * through the static inject methods. That direct field access works only because this class shares
 * the receiver's package.
 */
package com.zendetra.authy.receivers;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushNotificationReceiver_MembersInjector implements MembersInjector<PushNotificationReceiver> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushNotificationReceiver_MembersInjector(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<PushNotificationReceiver> create(
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushNotificationReceiver_MembersInjector(tokensCollectionProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(PushNotificationReceiver instance) {
    // Each call fetches fresh values from both providers and assigns tokensCollection first, then
    // notificationHelper.
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * Static setters let other injection code set one field without building an injector instance.
   */
  public static void injectTokensCollection(PushNotificationReceiver instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectNotificationHelper(PushNotificationReceiver instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
