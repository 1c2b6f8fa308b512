/*
 * Dagger factory that builds SyncBackupPasswordUseCase from four dependencies: the backup manager
 * coordinator, the password timestamp provider, the authenticator apps repository and the apps
 * worker. The providers are stored when the factory is built. Each get() resolves them in that
 * order and passes them to the module's provides method, and the result is checked for null. The
 * static methods let callers build the factory or call the module directly without holding an
 * instance.
 */
package com.zendetra.authy.presentation.backup_password.di;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.domain.backup_password.usecase.SyncBackupPasswordUseCase;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.workers.AppsWorker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackupPasswordPresentationModule_ProvidesSyncBackupPasswordUseCaseFactory implements Factory<SyncBackupPasswordUseCase> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved only when get() is
   * called.
   */
  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<PasswordTimestampProvider> passwordTimestampProvider;

  private final Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  public BackupPasswordPresentationModule_ProvidesSyncBackupPasswordUseCaseFactory(
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider) {
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.passwordTimestampProvider = passwordTimestampProvider;
    this.authenticatorAppsRepositoryProvider = authenticatorAppsRepositoryProvider;
    this.appsWorkerProvider = appsWorkerProvider;
  }

  @Override
  public SyncBackupPasswordUseCase get() {
    // Every call asks each provider again. Whether the same coordinator, repository or worker
    // comes back depends on how those providers are scoped, not on this factory.
    return providesSyncBackupPasswordUseCase(backupManagerCoordinatorProvider.get(), passwordTimestampProvider.get(), authenticatorAppsRepositoryProvider.get(), appsWorkerProvider.get());
  }

  /**
   * Unlike the no-argument factories, a new factory is returned on each call because it holds
   * per-call providers.
   */
  public static BackupPasswordPresentationModule_ProvidesSyncBackupPasswordUseCaseFactory create(
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<PasswordTimestampProvider> passwordTimestampProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider) {
    return new BackupPasswordPresentationModule_ProvidesSyncBackupPasswordUseCaseFactory(backupManagerCoordinatorProvider, passwordTimestampProvider, authenticatorAppsRepositoryProvider, appsWorkerProvider);
  }

  public static SyncBackupPasswordUseCase providesSyncBackupPasswordUseCase(
      BackupManagerCoordinator backupManagerCoordinator,
      PasswordTimestampProvider passwordTimestampProvider,
      AuthenticatorAppsRepository authenticatorAppsRepository, AppsWorker appsWorker) {
    // A null result from the module method makes Dagger's checkNotNullFromProvides throw
    // NullPointerException instead of passing the null into the object graph.
    return Preconditions.checkNotNullFromProvides(BackupPasswordPresentationModule.INSTANCE.providesSyncBackupPasswordUseCase(backupManagerCoordinator, passwordTimestampProvider, authenticatorAppsRepository, appsWorker));
  }
}
