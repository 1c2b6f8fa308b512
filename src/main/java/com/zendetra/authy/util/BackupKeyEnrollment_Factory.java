/*
 * Builds BackupKeyEnrollment objects from five providers: a Cryptography, a background
 * CoroutineDispatcher, a BackupManagerCoordinator, a UserIdProvider and an AccountApi. The
 * constructor and create only store the providers. get pulls one value from each, in that order,
 * and passes them to newInstance, which calls the BackupKeyEnrollment constructor directly.
 */
package com.zendetra.authy.util;

import com.zendetra.authy.api.apis.AccountApi;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.UserIdProvider;
import com.zendetra.common.cryptography.Cryptography;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class BackupKeyEnrollment_Factory implements Factory<BackupKeyEnrollment> {
  private final Provider<Cryptography> cryptographyProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  /**
   * This field is a Provider of UserIdProvider, so get passes userIdProvider.get(), an actual
   * UserIdProvider, not the provider.
   */
  private final Provider<UserIdProvider> userIdProvider;

  private final Provider<AccountApi> accountApiProvider;

  public BackupKeyEnrollment_Factory(Provider<Cryptography> cryptographyProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<UserIdProvider> userIdProvider, Provider<AccountApi> accountApiProvider) {
    this.cryptographyProvider = cryptographyProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.userIdProvider = userIdProvider;
    this.accountApiProvider = accountApiProvider;
  }

  @Override
  public BackupKeyEnrollment get() {
    // Nothing is cached, so every get returns a new BackupKeyEnrollment. Because all five
    // parameter types differ, swapping two arguments would fail to compile rather than pass a
    // wrong value silently.
    return newInstance(cryptographyProvider.get(), backgroundDispatcherProvider.get(), backupManagerCoordinatorProvider.get(), userIdProvider.get(), accountApiProvider.get());
  }

  public static BackupKeyEnrollment_Factory create(Provider<Cryptography> cryptographyProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<UserIdProvider> userIdProvider, Provider<AccountApi> accountApiProvider) {
    return new BackupKeyEnrollment_Factory(cryptographyProvider, backgroundDispatcherProvider, backupManagerCoordinatorProvider, userIdProvider, accountApiProvider);
  }

  /**
   * Lets callers that already hold the five values build an instance without going through
   * providers.
   */
  public static BackupKeyEnrollment newInstance(Cryptography cryptography,
      CoroutineDispatcher backgroundDispatcher, BackupManagerCoordinator backupManagerCoordinator,
      UserIdProvider userIdProvider, AccountApi accountApi) {
    return new BackupKeyEnrollment(cryptography, backgroundDispatcher, backupManagerCoordinator, userIdProvider, accountApi);
  }
}
