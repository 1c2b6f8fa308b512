/*
 * Declares the single method a dependency component implements to fill a
 * VerifyTokenChallengeActivity's injected members.
 */
package com.zendetra.authy.presentation.verify_token_challenge;

public interface VerifyTokenChallengeActivity_GeneratedInjector {
  void injectVerifyTokenChallengeActivity(VerifyTokenChallengeActivity verifyTokenChallengeActivity);
}
