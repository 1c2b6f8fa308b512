/*
 * Yields the UserRepository that UserModule.INSTANCE builds from a UserIdProvider and a
 * BackupManagerCoordinator. The same repository type is an input to
 * UserModule_ProvideChangeBackupKeyUseCaseFactory, so a provider wrapping this factory can feed
 * that use case.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.UserIdProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  /**
   * The name userIdProvider is the field for a Provider of UserIdProvider, resolved once per
   * get().
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  public UserModule_ProvideUserRepositoryFactory(Provider<UserIdProvider> userIdProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider) {
    this.userIdProvider = userIdProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(userIdProvider.get(), backupManagerCoordinatorProvider.get());
  }

  public static UserModule_ProvideUserRepositoryFactory create(
      Provider<UserIdProvider> userIdProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider) {
    return new UserModule_ProvideUserRepositoryFactory(userIdProvider, backupManagerCoordinatorProvider);
  }

  public static UserRepository provideUserRepository(UserIdProvider userIdProvider,
      BackupManagerCoordinator backupManagerCoordinator) {
    // A null repository from the module method fails here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideUserRepository(userIdProvider, backupManagerCoordinator));
  }
}
