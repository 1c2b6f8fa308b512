/*
 * Registers AccountsViewModel with Hilt's view model lookup through two maps keyed by the class.
 * BindsModule binds the view model into the map that view models are built from. KeyModule adds
 * the same key, mapped to true, to the key set Hilt checks.
 */
package com.zendetra.authy.activities.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AccountsViewModel_HiltModules {
  private AccountsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is only a marker; the map key carries the meaning.
      return true;
    }
  }
}
