/*
 * Fills the injectable fields of a NewTokensActivity. injectMembers takes one value per field from
 * its provider and writes it through a static inject method; the device-id field alone gets a Lazy
 * wrapper instead of an instance. The static inject methods can also be called one at a time, and
 * each only assigns a field, so injectMembers must run before the activity reads any of them.
 */
package com.zendetra.authy.presentation.token.ui;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.util.PostNotificationsPermission;
import com.zendetra.authy.util.PushNotificationIntentProcessor;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NewTokensActivity_MembersInjector implements MembersInjector<NewTokensActivity> {
  /**
   * Kept as a raw Provider; injectMembers wraps it in a Lazy so the DeviceIdProvider is not built
   * during injection.
   */
  private final Provider<DeviceIdProvider> deviceIdProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider;

  private final Provider<PostNotificationsPermission> postNotificationsPermissionProvider;

  private final Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider;

  public NewTokensActivity_MembersInjector(Provider<DeviceIdProvider> deviceIdProvider,
      Provider<IntentHelper> intentHelperProvider,
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<PostNotificationsPermission> postNotificationsPermissionProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    this.deviceIdProvider = deviceIdProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.pushNotificationIntentProcessorProvider = pushNotificationIntentProcessorProvider;
    this.postNotificationsPermissionProvider = postNotificationsPermissionProvider;
    this.userPreferencesRepositoryProvider = userPreferencesRepositoryProvider;
  }

  /**
   * Returns the injector typed as MembersInjector so callers depend only on that interface.
   */
  public static MembersInjector<NewTokensActivity> create(
      Provider<DeviceIdProvider> deviceIdProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<PostNotificationsPermission> postNotificationsPermissionProvider,
      Provider<UserPreferencesRepositoryContract> userPreferencesRepositoryProvider) {
    return new NewTokensActivity_MembersInjector(deviceIdProvider, intentHelperProvider, pushNotificationIntentProcessorProvider, postNotificationsPermissionProvider, userPreferencesRepositoryProvider);
  }

  @Override
  public void injectMembers(NewTokensActivity instance) {
    // DoubleCheck.lazy defers the provider call until the activity first calls get() on the Lazy,
    // then caches that value for later calls on the same Lazy, so the activity sees one
    // DeviceIdProvider.
    injectDeviceIdProvider(instance, DoubleCheck.lazy(deviceIdProvider));
    // The other four dependencies are resolved right away, in this order, each by a single
    // provider call.
    injectIntentHelper(instance, intentHelperProvider.get());
    injectPushNotificationIntentProcessor(instance, pushNotificationIntentProcessorProvider.get());
    injectPostNotificationsPermission(instance, postNotificationsPermissionProvider.get());
    injectUserPreferencesRepository(instance, userPreferencesRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this method assigns.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.token.ui.NewTokensActivity.deviceIdProvider")
  public static void injectDeviceIdProvider(NewTokensActivity instance,
      Lazy<DeviceIdProvider> deviceIdProvider) {
    // Stores the Lazy itself, so the activity field holds a Lazy<DeviceIdProvider>, not a
    // DeviceIdProvider.
    instance.deviceIdProvider = deviceIdProvider;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.token.ui.NewTokensActivity.intentHelper")
  public static void injectIntentHelper(NewTokensActivity instance, IntentHelper intentHelper) {
    // Plain field assignment with no null check; a null here lands in the activity unchanged.
    instance.intentHelper = intentHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.token.ui.NewTokensActivity.pushNotificationIntentProcessor")
  public static void injectPushNotificationIntentProcessor(NewTokensActivity instance,
      PushNotificationIntentProcessor pushNotificationIntentProcessor) {
    instance.pushNotificationIntentProcessor = pushNotificationIntentProcessor;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.token.ui.NewTokensActivity.postNotificationsPermission")
  public static void injectPostNotificationsPermission(NewTokensActivity instance,
      PostNotificationsPermission postNotificationsPermission) {
    instance.postNotificationsPermission = postNotificationsPermission;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.token.ui.NewTokensActivity.userPreferencesRepository")
  public static void injectUserPreferencesRepository(NewTokensActivity instance,
      UserPreferencesRepositoryContract userPreferencesRepository) {
    instance.userPreferencesRepository = userPreferencesRepository;
  }
}
