/*
 * Hilt modules that register BackupPasswordComposeViewModel: one binds the instance into the view
 * model map, and the other adds its class key to the key set.
 */
package com.zendetra.authy.presentation.backup_password.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BackupPasswordComposeViewModel_HiltModules {
  private BackupPasswordComposeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The lazy class key defers loading the view model class until the map is looked up.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BackupPasswordComposeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BackupPasswordComposeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks the key as present, which lets Hilt know this class can be created
     * through injection.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BackupPasswordComposeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
