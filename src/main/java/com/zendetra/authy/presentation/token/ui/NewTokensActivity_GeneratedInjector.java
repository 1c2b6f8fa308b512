/*
 * Declares one method that injects dependencies into a given NewTokensActivity.
 */
package com.zendetra.authy.presentation.token.ui;

public interface NewTokensActivity_GeneratedInjector {
  void injectNewTokensActivity(NewTokensActivity newTokensActivity);
}
