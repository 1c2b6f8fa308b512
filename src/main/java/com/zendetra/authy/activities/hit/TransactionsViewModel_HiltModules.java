/*
 * Registers TransactionsViewModel with Hilt's view-model lookup. BindsModule binds it into a map
 * keyed by its class. KeyModule adds that class to the key set with the value true.
 */
package com.zendetra.authy.activities.hit;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class TransactionsViewModel_HiltModules {
  @dagger.Module
  public abstract static class BindsModule {
    /**
     * Only the annotated members are used, so the constructors are private.
     */
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TransactionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransactionsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransactionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  private TransactionsViewModel_HiltModules() {
  }
}
