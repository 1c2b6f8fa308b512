/*
 * Fills the activity's eleven @Inject fields from Providers. The constructor or the create factory
 * stores one Provider per field. injectMembers calls get() on each Provider once per injection and
 * hands the value to a static inject method that assigns the field directly. The activity's
 * dependencies are therefore set only after injectMembers has run on that instance.
 */
package com.zendetra.authy.activities.authenticator;

import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.apps.authenticator.repository.AuthenticatorAppsRepository;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.PasswordTimestampProvider;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.tokens.TokensCollection;
import com.zendetra.authy.util.IntentHelper;
import com.zendetra.authy.workers.AppsWorker;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Instances hold no per-activity state, so one injector can inject any number of activities.
 */
public final class ChangeBackupPasswordActivity_MembersInjector implements MembersInjector<ChangeBackupPasswordActivity> {
  /**
   * Each Provider's get() may return a new or a shared object depending on how that type is bound;
   * nothing here caches the result.
   */
  private final Provider<Bus> busProvider;

  private final Provider<PasswordTimestampProvider> timeStampStorageProvider;

  private final Provider<TokensCollection> tokensCollectionProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<IntentHelper> intentHelperProvider;

  private final Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider;

  private final Provider<AppsWorker> appsWorkerProvider;

  private final Provider<CoroutineDispatcher> backgroundDispatcherProvider;

  private final Provider<CoroutineDispatcher> mainDispatcherProvider;

  /**
   * Parameter order must match create and the field order; two of them share the
   * CoroutineDispatcher type, so swapping them would compile but cross the background and main
   * dispatchers.
   */
  public ChangeBackupPasswordActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    this.busProvider = busProvider;
    this.timeStampStorageProvider = timeStampStorageProvider;
    this.tokensCollectionProvider = tokensCollectionProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.intentHelperProvider = intentHelperProvider;
    this.authenticatorAppsRepositoryProvider = authenticatorAppsRepositoryProvider;
    this.appsWorkerProvider = appsWorkerProvider;
    this.backgroundDispatcherProvider = backgroundDispatcherProvider;
    this.mainDispatcherProvider = mainDispatcherProvider;
  }

  /**
   * Only forwards to the constructor, in the same parameter order.
   */
  public static MembersInjector<ChangeBackupPasswordActivity> create(Provider<Bus> busProvider,
      Provider<PasswordTimestampProvider> timeStampStorageProvider,
      Provider<TokensCollection> tokensCollectionProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider, Provider<IntentHelper> intentHelperProvider,
      Provider<AuthenticatorAppsRepository> authenticatorAppsRepositoryProvider,
      Provider<AppsWorker> appsWorkerProvider,
      Provider<CoroutineDispatcher> backgroundDispatcherProvider,
      Provider<CoroutineDispatcher> mainDispatcherProvider) {
    return new ChangeBackupPasswordActivity_MembersInjector(busProvider, timeStampStorageProvider, tokensCollectionProvider, backupManagerProvider, analyticsControllerProvider, lockManagerProvider, intentHelperProvider, authenticatorAppsRepositoryProvider, appsWorkerProvider, backgroundDispatcherProvider, mainDispatcherProvider);
  }

  /**
   * Each field gets a value from its own Provider, in declaration order; the assignments do not
   * depend on each other, so the order has no effect on the result.
   */
  @Override
  public void injectMembers(ChangeBackupPasswordActivity instance) {
    injectBus(instance, busProvider.get());
    injectTimeStampStorage(instance, timeStampStorageProvider.get());
    injectTokensCollection(instance, tokensCollectionProvider.get());
    injectBackupManager(instance, backupManagerProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectIntentHelper(instance, intentHelperProvider.get());
    injectAuthenticatorAppsRepository(instance, authenticatorAppsRepositoryProvider.get());
    injectAppsWorker(instance, appsWorkerProvider.get());
    injectBackgroundDispatcher(instance, backgroundDispatcherProvider.get());
    injectMainDispatcher(instance, mainDispatcherProvider.get());
  }

  public static void injectBus(ChangeBackupPasswordActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectTimeStampStorage(ChangeBackupPasswordActivity instance,
      PasswordTimestampProvider timeStampStorage) {
    instance.timeStampStorage = timeStampStorage;
  }

  public static void injectTokensCollection(ChangeBackupPasswordActivity instance,
      TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }

  public static void injectBackupManager(ChangeBackupPasswordActivity instance,
      BackupManager backupManager) {
    instance.backupManager = backupManager;
  }

  public static void injectAnalyticsController(ChangeBackupPasswordActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  public static void injectLockManager(ChangeBackupPasswordActivity instance,
      LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  public static void injectIntentHelper(ChangeBackupPasswordActivity instance,
      IntentHelper intentHelper) {
    instance.intentHelper = intentHelper;
  }

  public static void injectAuthenticatorAppsRepository(ChangeBackupPasswordActivity instance,
      AuthenticatorAppsRepository authenticatorAppsRepository) {
    instance.authenticatorAppsRepository = authenticatorAppsRepository;
  }

  public static void injectAppsWorker(ChangeBackupPasswordActivity instance,
      AppsWorker appsWorker) {
    instance.appsWorker = appsWorker;
  }

  /**
   * The qualifier shows which of the two same-typed dispatcher bindings feeds this field.
   */
  @Named("background")
  public static void injectBackgroundDispatcher(ChangeBackupPasswordActivity instance,
      CoroutineDispatcher backgroundDispatcher) {
    instance.backgroundDispatcher = backgroundDispatcher;
  }

  /**
   * Mirrors the background setter; the two differ only by qualifier and target field.
   */
  @Named("main")
  public static void injectMainDispatcher(ChangeBackupPasswordActivity instance,
      CoroutineDispatcher mainDispatcher) {
    instance.mainDispatcher = mainDispatcher;
  }
}
