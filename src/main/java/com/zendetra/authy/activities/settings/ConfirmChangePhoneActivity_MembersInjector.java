/*
 * Fills ConfirmChangePhoneActivity's three @Inject fields for Dagger. injectMembers takes one
 * object from each stored Provider and passes it to a static setter that assigns the field
 * directly, so those fields cannot be private. The @InjectedFieldSignature on each setter names
 * the field it writes.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmChangePhoneActivity_MembersInjector implements MembersInjector<ConfirmChangePhoneActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Providers are kept unresolved; nothing is fetched from them until injectMembers runs.
   */
  public ConfirmChangePhoneActivity_MembersInjector(Provider<UserIdProvider> userIdStorageProvider,
      Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static MembersInjector<ConfirmChangePhoneActivity> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ConfirmChangePhoneActivity_MembersInjector(userIdStorageProvider, usersApiProvider, analyticsControllerProvider);
  }

  /**
   * Calls get() once per provider on each injection, in the order userIdStorage, usersApi,
   * analyticsController; each value goes straight into its field.
   */
  @Override
  public void injectMembers(ConfirmChangePhoneActivity instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity.userIdStorage")
  public static void injectUserIdStorage(ConfirmChangePhoneActivity instance,
      UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity.usersApi")
  public static void injectUsersApi(ConfirmChangePhoneActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ConfirmChangePhoneActivity.analyticsController")
  public static void injectAnalyticsController(ConfirmChangePhoneActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
