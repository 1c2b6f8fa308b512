/*
 * Fills TransactionsAdapter's otBridge field from a Provider. create wraps the provider, and each
 * injectMembers call takes a value from it and assigns the field directly.
 */
package com.zendetra.authy.ui.adapters;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.OTBridge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransactionsAdapter_MembersInjector implements
    MembersInjector<TransactionsAdapter> {
  private final Provider<OTBridge> otBridgeProvider;

  public TransactionsAdapter_MembersInjector(Provider<OTBridge> otBridgeProvider) {
    this.otBridgeProvider = otBridgeProvider;
  }

  public static MembersInjector<TransactionsAdapter> create(Provider<OTBridge> otBridgeProvider) {
    return new TransactionsAdapter_MembersInjector(otBridgeProvider);
  }

  @Override
  public void injectMembers(TransactionsAdapter instance) {
    // get is called on every injection, so whether adapters share one OTBridge depends on the
    // provider.
    injectOtBridge(instance, otBridgeProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.ui.adapters.TransactionsAdapter.otBridge")
  public static void injectOtBridge(TransactionsAdapter instance, OTBridge otBridge) {
    instance.otBridge = otBridge;
  }
}
