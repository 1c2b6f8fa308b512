/*
 * Registers VerifyTokenChallengeViewModel with Hilt's view model lookup through two modules keyed
 * by the same lazy class key. BindsModule maps that key to the view model itself, and KeyModule
 * maps it to true so the key appears among the known view models.
 */
package com.zendetra.authy.presentation.verify_token_challenge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class VerifyTokenChallengeViewModel_HiltModules {
  private VerifyTokenChallengeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(VerifyTokenChallengeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(VerifyTokenChallengeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value is a constant; the entry's key is what the set of view model keys records.
     */
    @Provides
    @IntoMap
    @LazyClassKey(VerifyTokenChallengeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
