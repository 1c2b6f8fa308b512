/*
 * Fills the two injectable fields of a NotificationTargetDefaultActivity from providers given at
 * construction. A caller builds the injector with create or the constructor, then calls
 * injectMembers on each activity instance. That call asks every provider once and hands the values
 * to the two static inject methods, which can also be called directly to set one field from a
 * ready value. Both fields are assigned straight from this package, so they cannot be private.
 */
package com.zendetra.authy.presentation.push_notification.ui;

import dagger.internal.InjectedFieldSignature;

import androidx.lifecycle.ViewModelProvider;

import com.zendetra.authy.util.PushNotificationIntentProcessor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationTargetDefaultActivity_MembersInjector implements MembersInjector<NotificationTargetDefaultActivity> {
  /**
   * The injector keeps the provider, not a value, so every injectMembers call receives whatever
   * the provider returns at that moment.
   */
  private final Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NotificationTargetDefaultActivity_MembersInjector(
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.pushNotificationIntentProcessorProvider = pushNotificationIntentProcessorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NotificationTargetDefaultActivity> create(
      Provider<PushNotificationIntentProcessor> pushNotificationIntentProcessorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NotificationTargetDefaultActivity_MembersInjector(pushNotificationIntentProcessorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NotificationTargetDefaultActivity instance) {
    // The processor is fetched and assigned before the view-model factory is fetched, so a
    // provider that throws here leaves the second field unset.
    injectPushNotificationIntentProcessor(instance, pushNotificationIntentProcessorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The annotation names the activity field that this method writes.
   */
  @InjectedFieldSignature("com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity.pushNotificationIntentProcessor")
  public static void injectPushNotificationIntentProcessor(
      NotificationTargetDefaultActivity instance,
      PushNotificationIntentProcessor pushNotificationIntentProcessor) {
    // This is a plain assignment with no null check, so a null argument is stored as given and
    // replaces any earlier value.
    instance.pushNotificationIntentProcessor = pushNotificationIntentProcessor;
  }

  @InjectedFieldSignature("com.zendetra.authy.presentation.push_notification.ui.NotificationTargetDefaultActivity.viewModelFactory")
  public static void injectViewModelFactory(NotificationTargetDefaultActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
