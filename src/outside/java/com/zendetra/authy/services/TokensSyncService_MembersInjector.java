/*
 * Injector that fills the @Inject fields of TokensSyncService from providers. injectMembers calls
 * get once on each provider per call. It sets the Bus through the AsyncTaskService injector first,
 * then the three fields declared on TokensSyncService. The static inject methods assign those
 * fields directly, which works because the fields are package-visible and this class shares their
 * package. Whether each get returns a new or shared object depends on how the provider is bound.
 */
package com.zendetra.authy.services;

import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.AuthyAssetsManager;
import com.zendetra.authy.util.NotificationHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TokensSyncService_MembersInjector implements MembersInjector<TokensSyncService> {
  /**
   * Supplies the Bus field of the AsyncTaskService base class; TokensSyncService itself declares
   * no Bus field.
   */
  private final Provider<Bus> busProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<AuthyAssetsManager> assetsManagerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public TokensSyncService_MembersInjector(
      Provider<Bus> busProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.busProvider = busProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.assetsManagerProvider = assetsManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor, from the same four providers.
   */
  public static MembersInjector<TokensSyncService> create(
      Provider<Bus> busProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<AuthyAssetsManager> assetsManagerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new TokensSyncService_MembersInjector(
        busProvider,
        tokensCollectionProvider,
        assetsManagerProvider,
        notificationHelperProvider);
  }

  @Override
  public void injectMembers(TokensSyncService instance) {
    // The base-class member is set before the subclass fields, so every field is assigned by the
    // time injectMembers returns.
    AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectAssetsManager(instance, assetsManagerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  public static void injectTokensCollection(TokensSyncService instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectAssetsManager(TokensSyncService instance,
      AuthyAssetsManager assetsManager) {
    instance.assetsManager = assetsManager;
  }

  public static void injectNotificationHelper(TokensSyncService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
