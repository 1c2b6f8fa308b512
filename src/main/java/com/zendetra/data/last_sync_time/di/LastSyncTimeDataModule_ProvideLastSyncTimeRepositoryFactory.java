/*
 * Produces a LastSyncTimeRepository backed by a LastSyncTimeDataSource. get() resolves the data
 * source through its provider, then hands it to the module's provideLastSyncTimeRepository. The
 * factory holds no result, so every get() call runs the full sequence again.
 */
package com.zendetra.data.last_sync_time.di;

import com.zendetra.data.last_sync_time.LastSyncTimeDataSource;
import com.zendetra.data.last_sync_time.LastSyncTimeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LastSyncTimeDataModule_ProvideLastSyncTimeRepositoryFactory implements Factory<LastSyncTimeRepository> {
  /**
   * Holds only the means to obtain a data source; whether repeated get() calls share one depends
   * on that provider.
   */
  private final Provider<LastSyncTimeDataSource> lastSyncTimeDataSourceProvider;

  public LastSyncTimeDataModule_ProvideLastSyncTimeRepositoryFactory(
      Provider<LastSyncTimeDataSource> lastSyncTimeDataSourceProvider) {
    this.lastSyncTimeDataSourceProvider = lastSyncTimeDataSourceProvider;
  }

  @Override
  public LastSyncTimeRepository get() {
    return provideLastSyncTimeRepository(lastSyncTimeDataSourceProvider.get());
  }

  /**
   * Equivalent to the constructor; the provider is stored but not invoked here.
   */
  public static LastSyncTimeDataModule_ProvideLastSyncTimeRepositoryFactory create(
      Provider<LastSyncTimeDataSource> lastSyncTimeDataSourceProvider) {
    return new LastSyncTimeDataModule_ProvideLastSyncTimeRepositoryFactory(lastSyncTimeDataSourceProvider);
  }

  public static LastSyncTimeRepository provideLastSyncTimeRepository(
      LastSyncTimeDataSource lastSyncTimeDataSource) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException rather
    // than return null.
    return Preconditions.checkNotNullFromProvides(LastSyncTimeDataModule.INSTANCE.provideLastSyncTimeRepository(lastSyncTimeDataSource));
  }
}
