/*
 * Supplies the countries local data source to the dependency graph by delegating to the shared
 * CountrySelectorModule instance; it takes no inputs, and create hands out one factory object to
 * every caller.
 */
package com.zendetra.authy.presentation.countries.di;

import com.zendetra.authy.data.countries.repository.datasource.CountriesLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountrySelectorModule_ProvideCountriesLocalDataSourceFactory implements Factory<CountriesLocalDataSource> {
  @Override
  public CountriesLocalDataSource get() {
    return provideCountriesLocalDataSource();
  }

  public static CountrySelectorModule_ProvideCountriesLocalDataSourceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountriesLocalDataSource provideCountriesLocalDataSource() {
    // If the module method returns null, this call throws instead of returning, so consumers never
    // receive a null data source.
    return Preconditions.checkNotNullFromProvides(CountrySelectorModule.INSTANCE.provideCountriesLocalDataSource());
  }

  /**
   * The holder class defers building the single factory until create first touches it.
   */
  private static final class InstanceHolder {
    private static final CountrySelectorModule_ProvideCountriesLocalDataSourceFactory INSTANCE = new CountrySelectorModule_ProvideCountriesLocalDataSourceFactory();
  }
}
