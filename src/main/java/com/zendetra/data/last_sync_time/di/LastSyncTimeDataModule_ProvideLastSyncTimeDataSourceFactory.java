/*
 * Supplies a LastSyncTimeDataSource: get() fetches a Context from its provider and passes it to
 * the module's provideLastSyncTimeDataSource, rejecting a null result.
 */
package com.zendetra.data.last_sync_time.di;

import android.content.Context;

import com.zendetra.data.last_sync_time.LastSyncTimeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LastSyncTimeDataModule_ProvideLastSyncTimeDataSourceFactory implements Factory<LastSyncTimeDataSource> {
  /**
   * Read on each get() call, not at construction, so building the factory does not require a
   * Context yet.
   */
  private final Provider<Context> contextProvider;

  public LastSyncTimeDataModule_ProvideLastSyncTimeDataSourceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LastSyncTimeDataSource get() {
    return provideLastSyncTimeDataSource(contextProvider.get());
  }

  public static LastSyncTimeDataModule_ProvideLastSyncTimeDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new LastSyncTimeDataModule_ProvideLastSyncTimeDataSourceFactory(contextProvider);
  }

  public static LastSyncTimeDataSource provideLastSyncTimeDataSource(Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // null value never reaches callers.
    return Preconditions.checkNotNullFromProvides(LastSyncTimeDataModule.INSTANCE.provideLastSyncTimeDataSource(context));
  }
}
