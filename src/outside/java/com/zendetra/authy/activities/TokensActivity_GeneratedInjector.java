/*
 * Declares one method that takes a TokensActivity to have its dependencies injected.
 */
package com.zendetra.authy.activities;

public interface TokensActivity_GeneratedInjector {
  void injectTokensActivity(TokensActivity tokensActivity);
}
