/*
 * Produces an AuthenticatorAppsUploader from four collaborators: the apps repository, an
 * AnalyticsController, a BackupManagerCoordinator and a NetworkConnectionHelper. They are passed
 * to ModelsModule.provideAuthenticatorAppsUploader. The providers are stored at construction and
 * only queried inside get(), so the dependencies are resolved when the uploader is requested, not
 * when the factory is built. Adding or reordering a dependency means changing the fields, the
 * constructor, create and the static provide method together, because get() passes the values by
 * position.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.apps.authenticator.backup.AuthenticatorAppsUploader;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.util.NetworkConnectionHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideAuthenticatorAppsUploaderFactory implements Factory<AuthenticatorAppsUploader> {
  private final ModelsModule module;

  private final Provider<AuthenticatorAppsRepository> repositoryProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<NetworkConnectionHelper> networkConnectionHelperProvider;

  public ModelsModule_ProvideAuthenticatorAppsUploaderFactory(ModelsModule module,
      Provider<AuthenticatorAppsRepository> repositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.networkConnectionHelperProvider = networkConnectionHelperProvider;
  }

  @Override
  public AuthenticatorAppsUploader get() {
    // Four provider lookups run on every call, in the order the module method declares its
    // parameters. With unscoped providers this can mean new dependency instances each time.
    return provideAuthenticatorAppsUploader(module, repositoryProvider.get(), analyticsControllerProvider.get(), backupManagerCoordinatorProvider.get(), networkConnectionHelperProvider.get());
  }

  public static ModelsModule_ProvideAuthenticatorAppsUploaderFactory create(
      ModelsModule module, Provider<AuthenticatorAppsRepository> repositoryProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<NetworkConnectionHelper> networkConnectionHelperProvider) {
    return new ModelsModule_ProvideAuthenticatorAppsUploaderFactory(module, repositoryProvider, analyticsControllerProvider, backupManagerCoordinatorProvider, networkConnectionHelperProvider);
  }

  public static AuthenticatorAppsUploader provideAuthenticatorAppsUploader(ModelsModule instance,
      AuthenticatorAppsRepository repository, AnalyticsController analyticsController,
      BackupManagerCoordinator backupManagerCoordinator,
      NetworkConnectionHelper networkConnectionHelper) {
    // A null uploader from the module triggers a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthenticatorAppsUploader(repository, analyticsController, backupManagerCoordinator, networkConnectionHelper));
  }
}
