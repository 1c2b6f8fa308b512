/*
 * Assembles AuthenticatorAppsRepository from six providers: local and network data sources, a
 * password timestamp provider, an Otto event Bus, the backup manager coordinator and a background
 * coroutine dispatcher. The static create stores the providers without resolving them; each get
 * resolves all six in constructor order and passes them to newInstance, the one place in this
 * class where the constructor is called. The same BackupManagerCoordinator type also feeds
 * DecryptInteractor_Factory, so whether both receive one shared instance depends on the scoping of
 * that binding.
 */
package com.zendetra.authy.apps.authenticator.repository;

import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsLocalDataSource;
import com.zendetra.authy.apps.authenticator.datasource.AuthenticatorAppsNetworkDataSource;
import com.zendetra.authy.models.BackupManagerCoordinator;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class AuthenticatorAppsRepository_Factory implements Factory<AuthenticatorAppsRepository> {
  private final Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider;

  private final Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider;

  /**
   * Named timeStampStorageProvider, this field supplies a PasswordTimestampProvider, which the
   * constructor receives as its timeStampStorage parameter.
   */
  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<Bus> busProvider;

  private final Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider;

  /**
   * The dispatcher that arrives here depends solely on the binding behind this provider; the
   * factory itself does not choose between a background and a main dispatcher.
   */
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  public AuthenticatorAppsRepository_Factory(
      Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider,
      Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider, Provider<Bus> busProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    this.localDataSourceProvider = localDataSourceProvider;
    this.networkDataSourceProvider = networkDataSourceProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.busProvider = busProvider;
    this.backupManagerCoordinatorProvider = backupManagerCoordinatorProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
  }

  @Override
  public AuthenticatorAppsRepository get() {
    // A provider that throws aborts the whole construction, and this factory keeps none of the
    // dependencies resolved before the failure.
    return newInstance(localDataSourceProvider.get(), networkDataSourceProvider.get(), timeStampStorageProvider.get(), busProvider.get(), backupManagerCoordinatorProvider.get(), backgroundDispatcherProvider.get());
  }

  public static AuthenticatorAppsRepository_Factory create(
      Provider<AuthenticatorAppsLocalDataSource> localDataSourceProvider,
      Provider<AuthenticatorAppsNetworkDataSource> networkDataSourceProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider, Provider<Bus> busProvider,
      Provider<BackupManagerCoordinator> backupManagerCoordinatorProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider) {
    return new AuthenticatorAppsRepository_Factory(localDataSourceProvider, networkDataSourceProvider, timeStampStorageProvider, busProvider, backupManagerCoordinatorProvider, backgroundDispatcherProvider);
  }

  public static AuthenticatorAppsRepository newInstance(
      AuthenticatorAppsLocalDataSource localDataSource,
      AuthenticatorAppsNetworkDataSource networkDataSource,
      PasswordTimestampProvider timeStampStorage, Bus bus,
      BackupManagerCoordinator backupManagerCoordinator, CoroutineDispatcher backgroundDispatcher) {
    return new AuthenticatorAppsRepository(localDataSource, networkDataSource, timeStampStorage, bus, backupManagerCoordinator, backgroundDispatcher);
  }
}
