/*
 * Sets the three injected fields of a ChangeEmailActivity. Providers are stored once through the
 * constructor or create. injectMembers then takes one value from each provider and hands it to a
 * static helper that assigns the field directly, which is why those fields cannot be private.
 * ChangeEmailActivity asks its component for injection in onCreate, before super.onCreate, and
 * expects these fields to be set by then.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeEmailActivity_MembersInjector implements MembersInjector<ChangeEmailActivity> {
  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  public ChangeEmailActivity_MembersInjector(Provider<UserIdProvider> userIdStorageProvider,
      Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  public static MembersInjector<ChangeEmailActivity> create(
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new ChangeEmailActivity_MembersInjector(userIdStorageProvider, usersApiProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(ChangeEmailActivity instance) {
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * The field is named userIdStorage though its type is UserIdProvider. The activity only calls
   * getId() on it.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangeEmailActivity.userIdStorage")
  public static void injectUserIdStorage(ChangeEmailActivity instance,
      UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangeEmailActivity.usersApi")
  public static void injectUsersApi(ChangeEmailActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangeEmailActivity.analyticsController")
  public static void injectAnalyticsController(ChangeEmailActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
