/*
 * Builds TransactionsListViewModel instances from a provider of OTBridge. get calls newInstance
 * with a fresh value from the provider. create and newInstance let callers build the factory or
 * the view model without holding a provider instance.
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
public final class TransactionsListViewModel_Factory implements Factory<TransactionsListViewModel> {
  private final Provider<OTBridge> otBridgeProvider;

  public TransactionsListViewModel_Factory(Provider<OTBridge> otBridgeProvider) {
    this.otBridgeProvider = otBridgeProvider;
  }

  @Override
  public TransactionsListViewModel get() {
    // Every get returns a new view model; this factory does not cache one.
    return newInstance(otBridgeProvider.get());
  }

  public static TransactionsListViewModel_Factory create(Provider<OTBridge> otBridgeProvider) {
    return new TransactionsListViewModel_Factory(otBridgeProvider);
  }

  public static TransactionsListViewModel newInstance(OTBridge otBridge) {
    return new TransactionsListViewModel(otBridge);
  }
}
