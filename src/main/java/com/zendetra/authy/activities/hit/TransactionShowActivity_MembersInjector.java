/*
 * Sets the five injected fields of TransactionShowActivity from providers. The constructor or
 * create stores one provider per field. injectMembers then calls each provider's get once and
 * passes the value to the matching static method, which writes the package-private field directly.
 * The static methods can also be called on their own to set a single field, and the annotation on
 * each one names the field it writes.
 */
package com.zendetra.authy.activities.hit;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase;
import com.zendetra.authy.models.hit.TransactionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionShowActivity_MembersInjector implements MembersInjector<TransactionShowActivity> {
  /**
   * One provider per injected field, kept for the life of the injector.
   */
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AnalyticsController> analyticsControllerProvider;

  private final Provider<LockManager> lockManagerProvider;

  private final Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider;

  public TransactionShowActivity_MembersInjector(Provider<TransactionManager> txManagerProvider,
      Provider<Bus> busProvider, Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider) {
    this.txManagerProvider = txManagerProvider;
    this.busProvider = busProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
    this.lockManagerProvider = lockManagerProvider;
    this.syncAuthyTokenUseCaseProvider = syncAuthyTokenUseCaseProvider;
  }

  /**
   * Static factory that only wraps the constructor.
   */
  public static MembersInjector<TransactionShowActivity> create(
      Provider<TransactionManager> txManagerProvider, Provider<Bus> busProvider,
      Provider<AnalyticsController> analyticsControllerProvider,
      Provider<LockManager> lockManagerProvider,
      Provider<SyncAuthyTokenUseCase> syncAuthyTokenUseCaseProvider) {
    return new TransactionShowActivity_MembersInjector(txManagerProvider, busProvider, analyticsControllerProvider, lockManagerProvider, syncAuthyTokenUseCaseProvider);
  }

  @Override
  public void injectMembers(TransactionShowActivity instance) {
    // A value is requested from each provider on every call, so whether fields share instances
    // depends on each provider's scope; fields are set in the order txManager, bus,
    // analyticsController, lockManager, syncAuthyTokenUseCase.
    injectTxManager(instance, txManagerProvider.get());
    injectBus(instance, busProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
    injectLockManager(instance, lockManagerProvider.get());
    injectSyncAuthyTokenUseCase(instance, syncAuthyTokenUseCaseProvider.get());
  }

  /**
   * Writes the field directly, which works because the activity field has package access and this
   * class is in the same package.
   */
  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionShowActivity.txManager")
  public static void injectTxManager(TransactionShowActivity instance,
      TransactionManager txManager) {
    instance.txManager = txManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionShowActivity.bus")
  public static void injectBus(TransactionShowActivity instance, Bus bus) {
    instance.bus = bus;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionShowActivity.analyticsController")
  public static void injectAnalyticsController(TransactionShowActivity instance,
      AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionShowActivity.lockManager")
  public static void injectLockManager(TransactionShowActivity instance, LockManager lockManager) {
    instance.lockManager = lockManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionShowActivity.syncAuthyTokenUseCase")
  public static void injectSyncAuthyTokenUseCase(TransactionShowActivity instance,
      SyncAuthyTokenUseCase syncAuthyTokenUseCase) {
    instance.syncAuthyTokenUseCase = syncAuthyTokenUseCase;
  }
}
