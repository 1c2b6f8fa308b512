/*
 * Fills three dependency fields of an already constructed AuthenticatorAppsUploaderWorker: the
 * notification helper, the uploader and the analytics controller. The providers are kept from
 * construction. injectMembers asks each provider for a value and hands it to the matching static
 * setter. Each setter writes the worker's field directly, so those fields cannot be private.
 */
package com.zendetra.authy.workers;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorAppsUploaderWorker_MembersInjector implements MembersInjector<AuthenticatorAppsUploaderWorker> {
  private final Provider<NotificationHelper> notificationHelperProvider;

  private final Provider<AuthenticatorAppsUploader> authenticatorAppsUploaderProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public AuthenticatorAppsUploaderWorker_MembersInjector(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAppsUploader> authenticatorAppsUploaderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    this.notificationHelperProvider = notificationHelperProvider;
    this.authenticatorAppsUploaderProvider = authenticatorAppsUploaderProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Equivalent to the constructor but returns the MembersInjector interface type, so callers need
   * not depend on this concrete class.
   */
  public static MembersInjector<AuthenticatorAppsUploaderWorker> create(
      Provider<NotificationHelper> notificationHelperProvider,
      Provider<AuthenticatorAppsUploader> authenticatorAppsUploaderProvider,
      Provider<AnalyticsController> analyticsControllerProvider) {
    return new AuthenticatorAppsUploaderWorker_MembersInjector(notificationHelperProvider, authenticatorAppsUploaderProvider, analyticsControllerProvider);
  }

  @Override
  public void injectMembers(AuthenticatorAppsUploaderWorker instance) {
    // Each provider is asked exactly once per call, in this order. If one get() throws, fields set
    // by earlier lines stay set and the later ones are left untouched.
    injectNotificationHelper(instance, notificationHelperProvider.get());
    injectAuthenticatorAppsUploader(instance, authenticatorAppsUploaderProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  /**
   * Assigns the value as given, with no null check, overwriting any earlier value; it can be
   * called alone to set just this field. The annotation string names the field it writes.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker.notificationHelper")
  public static void injectNotificationHelper(AuthenticatorAppsUploaderWorker instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  @InjectedFieldSignature("com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker.authenticatorAppsUploader")
  public static void injectAuthenticatorAppsUploader(AuthenticatorAppsUploaderWorker instance,
      AuthenticatorAppsUploader authenticatorAppsUploader) {
    instance.authenticatorAppsUploader = authenticatorAppsUploader;
  }

  /**
   * Runs last in injectMembers, so the analytics controller is the final field to be filled.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.AuthenticatorAppsUploaderWorker.analyticsController")
  public static void injectAnalyticsController(AuthenticatorAppsUploaderWorker instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
