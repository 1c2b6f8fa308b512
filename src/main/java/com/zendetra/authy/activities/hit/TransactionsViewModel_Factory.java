/*
 * Builds TransactionsViewModel instances from a provider of OTBridge. get calls newInstance with a
 * fresh value from the provider. create and newInstance allow building either the factory or the
 * view model directly.
 */
package com.zendetra.authy.activities.hit;

import com.zendetra.authy.models.OTBridge;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  private final Provider<OTBridge> otBridgeProvider;

  public TransactionsViewModel_Factory(Provider<OTBridge> otBridgeProvider) {
    this.otBridgeProvider = otBridgeProvider;
  }

  @Override
  public TransactionsViewModel get() {
    // No caching: each get constructs a new TransactionsViewModel.
    return newInstance(otBridgeProvider.get());
  }

  public static TransactionsViewModel_Factory create(Provider<OTBridge> otBridgeProvider) {
    return new TransactionsViewModel_Factory(otBridgeProvider);
  }

  public static TransactionsViewModel newInstance(OTBridge otBridge) {
    return new TransactionsViewModel(otBridge);
  }
}
