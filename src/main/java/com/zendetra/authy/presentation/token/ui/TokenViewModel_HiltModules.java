/*
 * Registers TokenViewModel with Hilt through two Dagger modules. BindsModule puts the view model
 * into Hilt's map of ViewModel bindings under its class key, and KeyModule adds that same key,
 * with the value true, to Hilt's key set.
 */
package com.zendetra.authy.presentation.token.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TokenViewModel_HiltModules {
  private TokenViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TokenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TokenViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TokenViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
