/*
 * Fills the four @Inject fields of ChangePhoneActivity for Dagger. Each field has its own
 * Provider; injectMembers calls get() on each and passes the result to a static setter that
 * assigns the field directly. Because these setters write the fields from outside the class, the
 * fields must stay non-private and in this package. The @InjectedFieldSignature on each setter
 * names the field it writes.
 */
package com.zendetra.authy.activities.settings;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePhoneActivity_MembersInjector implements MembersInjector<ChangePhoneActivity> {
  private final Provider<AccountApi> usersApiProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<FeatureFlagUsecase> featureFlagUseCaseProvider;

  /**
   * Providers are stored unresolved; nothing is obtained from them until injectMembers runs.
   */
  public ChangePhoneActivity_MembersInjector(Provider<AccountApi> usersApiProvider,
      Provider<UserIdProvider> userIdStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider) {
    this.usersApiProvider = usersApiProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.featureFlagUseCaseProvider = featureFlagUseCaseProvider;
  }

  /**
   * Works the same as the constructor and takes the providers in the same order.
   */
  public static MembersInjector<ChangePhoneActivity> create(
      Provider<AccountApi> usersApiProvider, Provider<UserIdProvider> userIdStorageProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<FeatureFlagUsecase> featureFlagUseCaseProvider) {
    return new ChangePhoneActivity_MembersInjector(usersApiProvider, userIdStorageProvider, analyticsControllerProvider, featureFlagUseCaseProvider);
  }

  /**
   * Calls get() once per provider on each injection, in the order usersApi, userIdStorage,
   * analyticsController, featureFlagUseCase. Whether a get() returns a shared or a new object
   * depends on how that provider was bound.
   */
  @Override
  public void injectMembers(ChangePhoneActivity instance) {
    injectUsersApi(instance, usersApiProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectFeatureFlagUseCase(instance, featureFlagUseCaseProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangePhoneActivity.usersApi")
  public static void injectUsersApi(ChangePhoneActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangePhoneActivity.userIdStorage")
  public static void injectUserIdStorage(ChangePhoneActivity instance,
      UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangePhoneActivity.analyticsController")
  public static void injectAnalyticsController(ChangePhoneActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.ChangePhoneActivity.featureFlagUseCase")
  public static void injectFeatureFlagUseCase(ChangePhoneActivity instance,
      FeatureFlagUsecase featureFlagUseCase) {
    instance.featureFlagUseCase = featureFlagUseCase;
  }
}
