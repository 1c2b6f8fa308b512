/*
 * Declares the method that fills an AccountsFragment's injected fields.
 */
package com.zendetra.authy.activities.settings;

public interface AccountsFragment_GeneratedInjector {
  void injectAccountsFragment(AccountsFragment accountsFragment);
}
