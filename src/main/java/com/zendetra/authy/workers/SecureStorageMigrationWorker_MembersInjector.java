/*
 * Fills five fields of an already constructed SecureStorageMigrationWorker: a background coroutine
 * dispatcher, three migration handlers and a notification helper. Providers are captured at
 * construction and left unused until injectMembers. injectMembers then pulls one value from each
 * provider and passes it to a static setter that assigns the matching worker field directly. The
 * setters are public and static, so any one of them can be used on its own to set a single field.
 */
package com.zendetra.authy.workers;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.storage.migrations.BackupKeyMigrationHandler;
import com.zendetra.authy.storage.migrations.MasterTokenMigrationHandler;
import com.zendetra.authy.storage.migrations.TokensMigrationHandler;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SecureStorageMigrationWorker_MembersInjector implements MembersInjector<SecureStorageMigrationWorker> {
  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<BackupKeyMigrationHandler> backupKeyMigrationHandlerProvider;

  private final Provider<MasterTokenMigrationHandler> masterTokenMigrationHandlerProvider;

  private final Provider<TokensMigrationHandler> tokensMigrationHandlerProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public SecureStorageMigrationWorker_MembersInjector(
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<BackupKeyMigrationHandler> backupKeyMigrationHandlerProvider,
      Provider<MasterTokenMigrationHandler> masterTokenMigrationHandlerProvider,
      Provider<TokensMigrationHandler> tokensMigrationHandlerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    // The providers are only stored here, and none is resolved yet, so building the injector does
    // not create any handler or dispatcher.
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.backupKeyMigrationHandlerProvider = backupKeyMigrationHandlerProvider;
    this.masterTokenMigrationHandlerProvider = masterTokenMigrationHandlerProvider;
    this.tokensMigrationHandlerProvider = tokensMigrationHandlerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Same effect as the constructor but typed as MembersInjector, which hides this concrete class
   * from callers.
   */
  public static MembersInjector<SecureStorageMigrationWorker> create(
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<BackupKeyMigrationHandler> backupKeyMigrationHandlerProvider,
      Provider<MasterTokenMigrationHandler> masterTokenMigrationHandlerProvider,
      Provider<TokensMigrationHandler> tokensMigrationHandlerProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new SecureStorageMigrationWorker_MembersInjector(backgroundDispatcherProvider, backupKeyMigrationHandlerProvider, masterTokenMigrationHandlerProvider, tokensMigrationHandlerProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(SecureStorageMigrationWorker instance) {
    // Providers are queried once each, top to bottom. If one get() throws, the fields assigned
    // above it keep their new values while those below keep whatever they held before.
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectBackupKeyMigrationHandler(instance, backupKeyMigrationHandlerProvider.get());
    injectMasterTokenMigrationHandler(instance, masterTokenMigrationHandlerProvider.get());
    injectTokensMigrationHandler(instance, tokensMigrationHandlerProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  @Named("background")
  @InjectedFieldSignature("com.zendetra.authy.workers.SecureStorageMigrationWorker.backgroundDispatcher")
  public static void injectBackgroundDispatcher(SecureStorageMigrationWorker instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  /**
   * Like every setter in this class, it stores the argument unchanged with no null check, and
   * calling it again replaces the earlier value.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.SecureStorageMigrationWorker.backupKeyMigrationHandler")
  public static void injectBackupKeyMigrationHandler(SecureStorageMigrationWorker instance,
      BackupKeyMigrationHandler backupKeyMigrationHandler) {
    instance.backupKeyMigrationHandler = backupKeyMigrationHandler;
  }

  /**
   * The annotation string identifies the exact worker field that this method assigns.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.SecureStorageMigrationWorker.masterTokenMigrationHandler")
  public static void injectMasterTokenMigrationHandler(SecureStorageMigrationWorker instance,
      MasterTokenMigrationHandler masterTokenMigrationHandler) {
    instance.masterTokenMigrationHandler = masterTokenMigrationHandler;
  }

  @InjectedFieldSignature("com.zendetra.authy.workers.SecureStorageMigrationWorker.tokensMigrationHandler")
  public static void injectTokensMigrationHandler(SecureStorageMigrationWorker instance,
      TokensMigrationHandler tokensMigrationHandler) {
    instance.tokensMigrationHandler = tokensMigrationHandler;
  }

  /**
   * Called last in injectMembers, after the dispatcher and all three migration handlers have been
   * set.
   */
  @InjectedFieldSignature("com.zendetra.authy.workers.SecureStorageMigrationWorker.notificationHelper")
  public static void injectNotificationHelper(SecureStorageMigrationWorker instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
