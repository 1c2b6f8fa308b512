/*
 * Dagger MembersInjector that fills the two @Inject fields of FetchApprovalRequestsTask, the
 * TransactionManager and the OTBridge, from the providers passed to create or to the constructor.
 * injectMembers reads each provider and passes the value to a static setter. The setters can also
 * be called on their own to set a single field.
 */
package com.zendetra.authy.models.push;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.OTBridge;
import com.zendetra.authy.models.hit.TransactionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FetchApprovalRequestsTask_MembersInjector implements MembersInjector<FetchApprovalRequestsTask> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<OTBridge> otBridgeProvider;

  public FetchApprovalRequestsTask_MembersInjector(Provider<TransactionManager> txManagerProvider,
      Provider<OTBridge> otBridgeProvider) {
    this.txManagerProvider = txManagerProvider;
    this.otBridgeProvider = otBridgeProvider;
  }

  public static MembersInjector<FetchApprovalRequestsTask> create(
      Provider<TransactionManager> txManagerProvider, Provider<OTBridge> otBridgeProvider) {
    return new FetchApprovalRequestsTask_MembersInjector(txManagerProvider, otBridgeProvider);
  }

  @Override
  public void injectMembers(FetchApprovalRequestsTask instance) {
    // Both fields must be set before FetchApprovalRequestsTask.fetchApprovalRequests runs, because
    // it calls otBridge and txManager without a null check.
    injectTxManager(instance, txManagerProvider.get());
    injectOtBridge(instance, otBridgeProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.models.push.FetchApprovalRequestsTask.txManager")
  public static void injectTxManager(FetchApprovalRequestsTask instance,
      TransactionManager txManager) {
    // Assigns the package-private field directly, so this class has to stay in the same package as
    // FetchApprovalRequestsTask.
    instance.txManager = txManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.models.push.FetchApprovalRequestsTask.otBridge")
  public static void injectOtBridge(FetchApprovalRequestsTask instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }
}
