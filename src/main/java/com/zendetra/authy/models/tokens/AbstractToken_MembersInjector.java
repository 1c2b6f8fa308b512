/*
 * Fills AbstractToken's clock field from a Provider: injectMembers asks the provider for a Clock
 * on every call and writes it straight into the field. Writing that package-private field requires
 * this class to share its package.
 */
package com.zendetra.authy.models.tokens;

import dagger.internal.InjectedFieldSignature;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractToken_MembersInjector
    implements MembersInjector<AbstractToken> {
  private final Provider<AbstractToken.Clock> clockProvider;

  public AbstractToken_MembersInjector(Provider<AbstractToken.Clock> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static MembersInjector<AbstractToken> create(Provider<AbstractToken.Clock> clockProvider) {
      return new AbstractToken_MembersInjector(clockProvider);
  }

  @Override
  public void injectMembers(AbstractToken instance) {
    injectClock(instance, clockProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.models.tokens.AbstractToken.clock")
  public static void injectClock(AbstractToken instance, AbstractToken.Clock clock) {
    instance.clock = clock;
  }
}
