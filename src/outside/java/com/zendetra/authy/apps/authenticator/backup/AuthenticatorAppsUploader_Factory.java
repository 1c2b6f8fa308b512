/*
 * Dagger factory for AuthenticatorAppsUploader. It stores providers for the repository, analytics
 * controller, backup manager and network connection helper, and on each get resolves all four and
 * hands them to newInstance. create wraps the providers into a factory, and newInstance builds an
 * uploader from already resolved values. No instance is kept, so each get constructs a new
 * uploader.
 */
package com.zendetra.authy.apps.authenticator.backup;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.util.NetworkConnectionHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthenticatorAppsUploader_Factory implements Factory<AuthenticatorAppsUploader> {
  /**
   * All four providers are set once in the constructor and consulted only by get.
   */
  private final Provider<AuthenticatorAppsRepository> repositoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<NetworkConnectionHelper> networkConnectionHelperProvider;

  public AuthenticatorAppsUploader_Factory(
      Provider<AuthenticatorAppsRepository> repositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.networkConnectionHelperProvider = networkConnectionHelperProvider;
  }

  @Override
  public AuthenticatorAppsUploader get() {
    // Resolution follows the uploader constructor's argument order; if any provider throws, no
    // uploader is created.
    return newInstance(
        repositoryProvider.get(),
        analyticsControllerProvider.get(),
        backupManagerProvider.get(),
        networkConnectionHelperProvider.get());
  }

  public static AuthenticatorAppsUploader_Factory create(
      Provider<AuthenticatorAppsRepository> repositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    return new AuthenticatorAppsUploader_Factory(
        repositoryProvider,
        analyticsControllerProvider,
        backupManagerProvider,
        networkConnectionHelperProvider);
  }

  public static AuthenticatorAppsUploader newInstance(AuthenticatorAppsRepository repository,
      AnalyticsController analyticsController, BackupManager backupManager,
      NetworkConnectionHelper networkConnectionHelper) {
    // Hands the four values to the constructor as given, with no null checks.
    return new AuthenticatorAppsUploader(repository, analyticsController, backupManager, networkConnectionHelper);
  }
}
