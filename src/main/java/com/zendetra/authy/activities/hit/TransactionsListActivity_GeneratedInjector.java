/*
 * Contract for injecting TransactionsListActivity's dependencies.
 */
package com.zendetra.authy.activities.hit;

public interface TransactionsListActivity_GeneratedInjector {
  void injectTransactionsListActivity(TransactionsListActivity transactionsListActivity);
}
