/*
 * Sets TransactionsListActivity's txManager and bus fields from two providers. create or the
 * constructor stores the providers; injectMembers pulls one value from each and assigns it. The
 * static inject methods write the package-visible fields directly, so they can also be called on
 * their own.
 */
package com.zendetra.authy.activities.hit;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.models.hit.TransactionManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransactionsListActivity_MembersInjector implements MembersInjector<TransactionsListActivity> {
  private final Provider<TransactionManager> txManagerProvider;

  private final Provider<Bus> busProvider;

  public TransactionsListActivity_MembersInjector(Provider<TransactionManager> txManagerProvider,
      Provider<Bus> busProvider) {
    this.txManagerProvider = txManagerProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<TransactionsListActivity> create(
      Provider<TransactionManager> txManagerProvider, Provider<Bus> busProvider) {
    return new TransactionsListActivity_MembersInjector(txManagerProvider, busProvider);
  }

  @Override
  public void injectMembers(TransactionsListActivity instance) {
    // Each call asks the providers again, so the instance receives whatever those providers return
    // at that moment.
    injectTxManager(instance, txManagerProvider.get());
    injectBus(instance, busProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionsListActivity.txManager")
  public static void injectTxManager(TransactionsListActivity instance, TransactionManager txManager) {
    instance.txManager = txManager;
  }

  @InjectedFieldSignature("com.zendetra.authy.activities.hit.TransactionsListActivity.bus")
  public static void injectBus(TransactionsListActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
