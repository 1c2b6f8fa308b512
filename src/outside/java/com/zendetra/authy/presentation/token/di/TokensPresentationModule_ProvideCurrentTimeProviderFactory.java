/*
 * Supplies a CurrentTimeProvider from TokensPresentationModule, which needs no inputs. Because the
 * factory has no state, one shared instance serves every caller.
 */
package com.zendetra.authy.presentation.token.di;

import com.zendetra.authy.data.network_time.CurrentTimeProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokensPresentationModule_ProvideCurrentTimeProviderFactory implements Factory<CurrentTimeProvider> {
  @Override
  public CurrentTimeProvider get() {
    return provideCurrentTimeProvider();
  }

  /**
   * Returns the same object on each call.
   */
  public static TokensPresentationModule_ProvideCurrentTimeProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentTimeProvider provideCurrentTimeProvider() {
    return Preconditions.checkNotNullFromProvides(TokensPresentationModule.INSTANCE.provideCurrentTimeProvider());
  }

  /**
   * The holder class is loaded on first use of INSTANCE, which creates the factory lazily without
   * locking.
   */
  private static final class InstanceHolder {
    private static final TokensPresentationModule_ProvideCurrentTimeProviderFactory INSTANCE = new TokensPresentationModule_ProvideCurrentTimeProviderFactory();
  }
}
