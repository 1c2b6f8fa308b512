/*
 * Fills the six @Inject fields of SettingsActivity from providers. The constructor (or create)
 * stores one Provider per field. injectMembers calls get on each provider in turn and passes the
 * value to a static per-field setter, which writes directly to the package-visible field. The
 * static setters can also be called on their own to set a single field.
 */
package com.zendetra.authy.activities.settings;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.DevicesCollection;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.authy.storage.UserInfoStorage;
import com.zendetra.authy.util.PushNotificationIntentProcessor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  // One provider per injected field; get is called again on every injectMembers call, so each
  // binding's scope decides whether activities share an instance.
  private final Provider<DevicesCollection> devicesStorageProvider;

  private final Provider<UserInfoStorage> userInfoStorageProvider;

  private final Provider<UserIdProvider> userIdStorageProvider;

  private final Provider<AccountApi> usersApiProvider;

  private final Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  // Stores the providers without calling them, so no dependency is created until injectMembers
  // runs.
  public SettingsActivity_MembersInjector(
      Provider<DevicesCollection> devicesStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.devicesStorageProvider = devicesStorageProvider;
    this.userInfoStorageProvider = userInfoStorageProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.usersApiProvider = usersApiProvider;
    this.pushNotificationIntentProcessorProvider = pushNotificationIntentProcessorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory that takes the providers in the same order as the constructor and wraps them in
  // a new injector.
  public static MembersInjector<SettingsActivity> create(
      Provider<DevicesCollection> devicesStorageProvider,
      Provider<UserInfoStorage> userInfoStorageProvider,
      Provider<UserIdProvider> userIdStorageProvider, Provider<AccountApi> usersApiProvider,
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SettingsActivity_MembersInjector(devicesStorageProvider, userInfoStorageProvider, userIdStorageProvider, usersApiProvider, pushNotificationIntentProcessorProvider, viewModelFactoryProvider);
  }

  // Calls get on each provider once per activity instance and assigns the results in this order.
  // All of them must be in place before super.onCreate returns, because SettingsActivity.onCreate
  // uses pushNotificationIntentProcessor immediately afterwards.
  @Override
  public void injectMembers(SettingsActivity instance) {
    injectDevicesStorage(instance, devicesStorageProvider.get());
    injectUserInfoStorage(instance, userInfoStorageProvider.get());
    injectUserIdStorage(instance, userIdStorageProvider.get());
    injectUsersApi(instance, usersApiProvider.get());
    injectPushNotificationIntentProcessor(instance, pushNotificationIntentProcessorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The annotation names the fully qualified field this setter writes; because the field has
  // package access, the setter must stay in the same package as SettingsActivity.
  @InjectedFieldSignature("com.zendetra.authy.activities.settings.SettingsActivity.devicesStorage")
  public static void injectDevicesStorage(SettingsActivity instance,
      DevicesCollection devicesStorage) {
    // Plain field assignment with no null check, so a null from the provider ends up in the
    // activity as is.
    instance.devicesStorage = devicesStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.SettingsActivity.userInfoStorage")
  public static void injectUserInfoStorage(SettingsActivity instance,
      UserInfoStorage userInfoStorage) {
    instance.userInfoStorage = userInfoStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.SettingsActivity.userIdStorage")
  public static void injectUserIdStorage(SettingsActivity instance, UserIdProvider userIdStorage) {
    instance.userIdStorage = userIdStorage;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.SettingsActivity.usersApi")
  public static void injectUsersApi(SettingsActivity instance, AccountApi usersApi) {
    instance.usersApi = usersApi;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.SettingsActivity.pushNotificationIntentProcessor")
  public static void injectPushNotificationIntentProcessor(SettingsActivity instance,
      PushNotificationIntentProcessor pushNotificationIntentProcessor) {
    instance.pushNotificationIntentProcessor = pushNotificationIntentProcessor;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.settings.SettingsActivity.viewModelFactory")
  public static void injectViewModelFactory(SettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Last of the six setters; viewModelFactory must be set before onCreate builds the
    // ViewModelProvider.
    instance.viewModelFactory = viewModelFactory;
  }
}
