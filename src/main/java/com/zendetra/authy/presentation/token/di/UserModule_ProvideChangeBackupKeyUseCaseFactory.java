/*
 * Creates the ChangeBackupKeyUseCase from a UserRepository and a BackupKeyEnrollment through
 * UserModule.INSTANCE. The factory stores one provider per dependency, and get() resolves both on
 * every call and asks the module again, keeping nothing between calls.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.user.repository.UserRepository;
import com.zendetra.authy.domain.token.use_case.ChangeBackupKeyUseCase;
import com.zendetra.authy.util.BackupKeyEnrollment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideChangeBackupKeyUseCaseFactory implements Factory<ChangeBackupKeyUseCase> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider;

  public UserModule_ProvideChangeBackupKeyUseCaseFactory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.backupKeyEnrollmentProvider = backupKeyEnrollmentProvider;
  }

  @Override
  public ChangeBackupKeyUseCase get() {
    // The user repository is resolved before the enrollment helper because Java evaluates
    // arguments left to right; this matters only if a provider has side effects.
    return provideChangeBackupKeyUseCase(userRepositoryProvider.get(), backupKeyEnrollmentProvider.get());
  }

  public static UserModule_ProvideChangeBackupKeyUseCaseFactory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<BackupKeyEnrollment> backupKeyEnrollmentProvider) {
    return new UserModule_ProvideChangeBackupKeyUseCaseFactory(userRepositoryProvider, backupKeyEnrollmentProvider);
  }

  public static ChangeBackupKeyUseCase provideChangeBackupKeyUseCase(
      UserRepository userRepository, BackupKeyEnrollment backupKeyEnrollment) {
    // Rejects a null result from the module method with an exception.
    return Preconditions.checkNotNullFromProvides(UserModule.INSTANCE.provideChangeBackupKeyUseCase(userRepository, backupKeyEnrollment));
  }
}
