/*
 * Builds a SwipeEducationRepository from a SwipeEducationDataSource. get() first asks its provider
 * for the data source, then passes it to the module's provideSwipeEducationRepository. Nothing is
 * cached, so each get() repeats both steps.
 */
package com.zendetra.data.gesture_education.di;

import com.zendetra.data.gesture_education.SwipeEducationDataSource;
import com.zendetra.data.gesture_education.SwipeEducationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GestureEducationDataModule_ProvideSwipeEducationRepositoryFactory implements Factory<SwipeEducationRepository> {
  /**
   * This factory keeps no instance of its own, so any scoping or reuse of the data source depends
   * on the provider passed in.
   */
  private final Provider<SwipeEducationDataSource> swipeEducationDataSourceProvider;

  public GestureEducationDataModule_ProvideSwipeEducationRepositoryFactory(
      Provider<SwipeEducationDataSource> swipeEducationDataSourceProvider) {
    this.swipeEducationDataSourceProvider = swipeEducationDataSourceProvider;
  }

  @Override
  public SwipeEducationRepository get() {
    return provideSwipeEducationRepository(swipeEducationDataSourceProvider.get());
  }

  /**
   * Stores the provider without calling it, so no data source is created until get() runs.
   */
  public static GestureEducationDataModule_ProvideSwipeEducationRepositoryFactory create(
      Provider<SwipeEducationDataSource> swipeEducationDataSourceProvider) {
    return new GestureEducationDataModule_ProvideSwipeEducationRepositoryFactory(swipeEducationDataSourceProvider);
  }

  public static SwipeEducationRepository provideSwipeEducationRepository(
      SwipeEducationDataSource swipeEducationDataSource) {
    // A null from the module method makes checkNotNullFromProvides throw a NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(GestureEducationDataModule.INSTANCE.provideSwipeEducationRepository(swipeEducationDataSource));
  }
}
