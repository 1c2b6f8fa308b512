/*
 * Fills two fields of an already constructed WeakTokensMigrationWorker: the weak-token migration
 * use case and a notification helper. Both providers are captured at construction. injectMembers
 * pulls one value from each and passes it to a static setter that assigns the field directly, so
 * neither field can be private.
 */
package com.zendetra.authy.workers;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.domain.tokens.MigrateWeakEncryptedTokensUseCase;
import com.zendetra.authy.util.NotificationHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeakTokensMigrationWorker_MembersInjector implements MembersInjector<WeakTokensMigrationWorker> {
  private final Provider<MigrateWeakEncryptedTokensUseCase> migrateWeakEncryptedTokensUseCaseProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public WeakTokensMigrationWorker_MembersInjector(
      Provider<MigrateWeakEncryptedTokensUseCase> migrateWeakEncryptedTokensUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.migrateWeakEncryptedTokensUseCaseProvider = migrateWeakEncryptedTokensUseCaseProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  public static MembersInjector<WeakTokensMigrationWorker> create(
      Provider<MigrateWeakEncryptedTokensUseCase> migrateWeakEncryptedTokensUseCaseProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    // Equivalent to the constructor but typed as MembersInjector; no provider is called here.
    return new WeakTokensMigrationWorker_MembersInjector(migrateWeakEncryptedTokensUseCaseProvider, notificationHelperProvider);
  }

  @Override
  public void injectMembers(WeakTokensMigrationWorker instance) {
    // The use case is fetched and set before the notification helper. If its provider throws, the
    // helper field is never assigned.
    injectMigrateWeakEncryptedTokensUseCase(instance, migrateWeakEncryptedTokensUseCaseProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.workers.WeakTokensMigrationWorker.migrateWeakEncryptedTokensUseCase")
  public static void injectMigrateWeakEncryptedTokensUseCase(WeakTokensMigrationWorker instance,
      MigrateWeakEncryptedTokensUseCase migrateWeakEncryptedTokensUseCase) {
    // Assigns the argument unchanged, with no null check, replacing any prior value. The
    // annotation string names this exact field.
    instance.migrateWeakEncryptedTokensUseCase = migrateWeakEncryptedTokensUseCase;
  }

  @InjectedFieldSignature("com.zendetra.authy.workers.WeakTokensMigrationWorker.notificationHelper")
  public static void injectNotificationHelper(WeakTokensMigrationWorker instance,
      NotificationHelper notificationHelper) {
    // A standalone setter that can fill only the notification helper without touching the use case
    // field.
    instance.notificationHelper = notificationHelper;
  }
}
