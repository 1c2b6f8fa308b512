/*
 * Declares one injection method that takes an AuthyApplication to fill.
 */
package com.zendetra.authy;

public interface AuthyApplication_GeneratedInjector {
  void injectAuthyApplication(AuthyApplication authyApplication);
}
