/*
 * Declares one method that injects dependencies into a TransactionShowActivity.
 */
package com.zendetra.authy.activities.hit;

public interface TransactionShowActivity_GeneratedInjector {
  void injectTransactionShowActivity(TransactionShowActivity transactionShowActivity);
}
