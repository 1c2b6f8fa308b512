/*
 * Contributes TokensViewModel to two class-keyed multibinding maps: BindsModule maps the lazy
 * class key to the view model, and KeyModule maps the same key to true.
 */
package com.zendetra.authy.presentation.token;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TokensViewModel_HiltModules {
  private TokensViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; reading this map entry yields the TokensViewModel the graph builds
     * through its factory.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TokensViewModel.class)
    public abstract ViewModel binds(TokensViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TokensViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
