/*
 * Supplies a TokenTileItemMapper from TokenModule's no-argument provide method. The factory holds
 * no dependencies, so create() hands out one shared factory instance, and each get() still asks
 * the module afresh.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.presentation.token.ui.TokenTileItemMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TokenModule_ProvideViewAuthenticatorTokenMapperFactory implements Factory<TokenTileItemMapper> {
  @Override
  public TokenTileItemMapper get() {
    return provideViewAuthenticatorTokenMapper();
  }

  public static TokenModule_ProvideViewAuthenticatorTokenMapperFactory create() {
    // The JVM initializes the holder class on first access. That creates the single factory lazily
    // and only once, even when create() is called concurrently.
    return InstanceHolder.INSTANCE;
  }

  public static TokenTileItemMapper provideViewAuthenticatorTokenMapper() {
    // A null from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideViewAuthenticatorTokenMapper());
  }

  private static final class InstanceHolder {
    private static final TokenModule_ProvideViewAuthenticatorTokenMapperFactory INSTANCE = new TokenModule_ProvideViewAuthenticatorTokenMapperFactory();
  }
}
