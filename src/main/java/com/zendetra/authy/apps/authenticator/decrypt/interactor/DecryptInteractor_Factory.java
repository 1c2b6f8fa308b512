/*
 * Builds DecryptInteractor instances for dependency injection from five providers: the apps
 * repository, the backup manager coordinator, the backup key enrollment helper, the apps worker
 * and the main coroutine dispatcher. The providers are kept rather than resolved values, so
 * nothing is obtained until get runs, and each get resolves all five again before calling
 * newInstance.
 */
package com.zendetra.authy.apps.authenticator.decrypt.interactor;

import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepositoryContract;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.util.BackupKeyEnrollment;
import com.zendetra.authy.workers.AppsWorker;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DecryptInteractor_Factory implements Factory<DecryptInteractor> {
  private final Provider<AuthenticatorAppsRepositoryContract> repositoryProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  public DecryptInteractor_Factory(Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
    this.appsWorkerProvider = appsWorkerProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  @Override
  public DecryptInteractor get() {
    // Each call asks every provider again, so whether the interactor shares collaborators with
    // other objects depends on how those providers are scoped, not on this factory.
    return newInstance(repositoryProvider.get(), backupManagerCoordinatorProvider.get(), backupKeyEnrollmentProvider.get(), appsWorkerProvider.get(), mainDispatcherProvider.get());
  }

  /**
   * create is the static entry point for wiring this factory; it only stores the providers and
   * resolves none of them.
   */
  public static DecryptInteractor_Factory create(
      Provider<AuthenticatorAppsRepositoryContract> repositoryProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new DecryptInteractor_Factory(repositoryProvider, backupManagerCoordinatorProvider, backupKeyEnrollmentProvider, appsWorkerProvider, mainDispatcherProvider);
  }

  /**
   * newInstance skips the providers and builds a DecryptInteractor from already-resolved
   * dependencies, taking them in the same order as the constructor.
   */
  public static DecryptInteractor newInstance(
      AuthenticatorAppsRepositoryContract repository,
      BackupManagerCoordinator backupManagerCoordinator, BackupKeyEnrollment backupKeyEnrollment,
      AppsWorker appsWorker, CoroutineDispatcher mainDispatcher) {
    return new DecryptInteractor(repository, backupManagerCoordinator, backupKeyEnrollment, appsWorker, mainDispatcher);
  }
}
