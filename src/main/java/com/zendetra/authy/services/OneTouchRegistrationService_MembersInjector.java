/*
 * Fills the injected fields of a OneTouchRegistrationService: the bus it inherits from
 * AsyncTaskService, plus a transaction manager, a OneTouch account collection, an OTBridge and an
 * analytics controller. One Provider per field is stored at construction. injectMembers takes a
 * value from each Provider and passes it to a matching static setter. The setters write
 * package-private fields directly and can be used alone, so a single dependency can be replaced
 * without running the whole injection.
 */
package com.zendetra.authy.services;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OneTouchRegistrationService_MembersInjector
  implements MembersInjector<OneTouchRegistrationService> {
  /**
   * Each Provider is queried again on every injectMembers call; the stored object is whatever the
   * Provider returns at that moment.
   */
  private final Provider<Bus> busProvider;
  private final Provider<TransactionManager> txManagerProvider;
  private final Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider;
  private final Provider<OTBridge> bridgeProvider;
  private final Provider<AnalyticsController> analyticsControllerProvider;

  public OneTouchRegistrationService_MembersInjector(
    Provider<Bus> busProvider,
    Provider<TransactionManager> txManagerProvider,
    Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
    Provider<OTBridge> bridgeProvider,
    Provider<AnalyticsController> analyticsControllerProvider) {
    this.busProvider = busProvider;
    this.txManagerProvider = txManagerProvider;
    this.oneTouchAccountCollectionProvider = oneTouchAccountCollectionProvider;
    this.bridgeProvider = bridgeProvider;
    this.analyticsControllerProvider = analyticsControllerProvider;
  }

  /**
   * Mirrors the constructor exactly; the five arguments must keep this order, which is also the
   * order the fields are injected in.
   */
  public static MembersInjector<OneTouchRegistrationService> create(
    Provider<Bus> busProvider,
    Provider<TransactionManager> txManagerProvider,
    Provider<OneTouchAccountCollection> oneTouchAccountCollectionProvider,
    Provider<OTBridge> bridgeProvider,
    Provider<AnalyticsController> analyticsControllerProvider) {
    return new OneTouchRegistrationService_MembersInjector(
        busProvider,
        txManagerProvider,
        oneTouchAccountCollectionProvider,
        bridgeProvider,
        analyticsControllerProvider);
  }

  @Override
  public void injectMembers(OneTouchRegistrationService instance) {
    // The bus is inherited, so the AsyncTaskService setter is reused for it; the four fields
    // declared on this service follow.
    AsyncTaskService_MembersInjector.injectBus(instance, busProvider.get());
    injectTxManager(instance, txManagerProvider.get());
    injectOneTouchAccountCollection(instance, oneTouchAccountCollectionProvider.get());
    injectBridge(instance, bridgeProvider.get());
    injectAnalyticsController(instance, analyticsControllerProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.services.OneTouchRegistrationService.txManager")
  public static void injectTxManager(
    OneTouchRegistrationService instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  /**
   * The annotation string must name the field this setter writes; a rename on the service side has
   * to be matched here and in the assignment below.
   */
  @InjectedFieldSignature("com.zendetra.authy.services.OneTouchRegistrationService.oneTouchAccountCollection")
  public static void injectOneTouchAccountCollection(
    OneTouchRegistrationService instance,
    OneTouchAccountCollection oneTouchAccountCollection) {
    instance.oneTouchAccountCollection = oneTouchAccountCollection;
  }

  @InjectedFieldSignature("com.zendetra.authy.services.OneTouchRegistrationService.bridge")
  public static void injectBridge(
    OneTouchRegistrationService instance, OTBridge bridge) {
    instance.bridge = bridge;
  }

  /**
   * No null check is made, so a null controller is stored as it is.
   */
  @InjectedFieldSignature("com.zendetra.authy.services.OneTouchRegistrationService.analyticsController")
  public static void injectAnalyticsController(
    OneTouchRegistrationService instance,
    AnalyticsController analyticsController) {
    instance.analyticsController = analyticsController;
  }
}
