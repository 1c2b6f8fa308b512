/*
 * Fills the five injected fields of a FetchTransactionsService: the bus it inherits from
 * AsyncTaskService, plus its transaction manager, activity launcher, OTBridge and notification
 * helper. The constructor, or create, stores one Provider per field. injectMembers then takes a
 * value from each Provider and hands it to a static setter. Each setter writes one package-private
 * field directly, and can also be called on its own, for example to set a single field in a test.
 */
package com.zendetra.authy.services;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.ActivityLauncher;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.util.NotificationHelper;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchTransactionsService_MembersInjector
  implements MembersInjector<FetchTransactionsService> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks each one again;
   * whether that gives a new object or a shared one depends on how each type is bound.
   */
  private final Provider<Bus> busProvider;
  private final Provider<TransactionManager> txManagerProvider;
  private final Provider<ActivityLauncher> activityLauncherProvider;
  private final Provider<OTBridge> otBridgeProvider;
  private final Provider<NotificationHelper> notificationHelperProvider;

  public FetchTransactionsService_MembersInjector(
    Provider<Bus> busProvider,
    Provider<TransactionManager> txManagerProvider,
    Provider<ActivityLauncher> activityLauncherProvider,
    Provider<OTBridge> otBridgeProvider,
    Provider<NotificationHelper> notificationHelperProvider) {
    this.busProvider = busProvider;
    this.txManagerProvider = txManagerProvider;
    this.activityLauncherProvider = activityLauncherProvider;
    this.otBridgeProvider = otBridgeProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor; swapping two arguments of
   * different types will not compile, so the order is checked.
   */
  public static MembersInjector<FetchTransactionsService> create(
    Provider<Bus> busProvider,
    Provider<TransactionManager> txManagerProvider,
    Provider<ActivityLauncher> activityLauncherProvider,
    Provider<OTBridge> otBridgeProvider,
    Provider<NotificationHelper> notificationHelperProvider) {
    return new FetchTransactionsService_MembersInjector(
        busProvider,
        txManagerProvider,
        activityLauncherProvider,
        otBridgeProvider,
        notificationHelperProvider);
  }

  @Override
  public void injectMembers(FetchTransactionsService instance) {
    // The bus belongs to the AsyncTaskService superclass, so it is set through that class's shared
    // setter; the remaining fields are then set in the order they were declared.
    AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectActivityLauncher(instance, activityLauncherProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
    injectNotificationHelper(instance, notificationHelperProvider.get());
  }

  /**
   * The annotation names the exact field this setter writes; there is no null check, so a null
   * argument leaves the field null.
   */
  @InjectedFieldSignature("com.zendetra.authy.services.FetchTransactionsService.txManager")
  public static void injectTxManager(
    FetchTransactionsService instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.services.FetchTransactionsService.activityLauncher")
  public static void injectActivityLauncher(
    FetchTransactionsService instance, ActivityLauncher activityLauncher) {
    instance.activityLauncher = activityLauncher;
  }

  @InjectedFieldSignature("com.zendetra.authy.services.FetchTransactionsService.otBridge")
  public static void injectOtBridge(
    FetchTransactionsService instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }

  @InjectedFieldSignature("com.zendetra.authy.services.FetchTransactionsService.notificationHelper")
  public static void injectNotificationHelper(
    FetchTransactionsService instance, NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }
}
