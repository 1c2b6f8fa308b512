/*
 * Supplies a TokenSelector by passing a Context, fetched fresh from its provider on each get, to
 * the module's provideTokenSelector. The constructor and create only store the module and the
 * provider. The static provideTokenSelector lets a caller run the same provision with a Context
 * already in hand.
 */
package com.zendetra.authy.user.di;

import android.content.Context;

import com.zendetra.authy.models.tokens.TokenSelector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_ProvideTokenSelectorFactory implements Factory<TokenSelector> {
  private final UserModule module;

  private final Provider<Context> contextProvider;

  public UserModule_ProvideTokenSelectorFactory(UserModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenSelector get() {
    return provideTokenSelector(module, contextProvider.get());
  }

  public static UserModule_ProvideTokenSelectorFactory create(UserModule module,
      Provider<Context> contextProvider) {
    return new UserModule_ProvideTokenSelectorFactory(module, contextProvider);
  }

  public static TokenSelector provideTokenSelector(UserModule instance, Context context) {
    // A null return from the module method makes checkNotNullFromProvides throw rather than inject
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideTokenSelector(context));
  }
}
