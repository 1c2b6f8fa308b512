/*
 * Supplies a SwipeEducationDataSource on request: get() pulls a Context from the injected provider
 * and hands it to the module's provideSwipeEducationDataSource, whose result must not be null.
 */
package com.zendetra.data.gesture_education.di;

import android.content.Context;

import com.zendetra.data.gesture_education.SwipeEducationDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GestureEducationDataModule_ProvideSwipeEducationDataSourceFactory implements Factory<SwipeEducationDataSource> {
  /**
   * Queried on every get() call, so each data source is built from whatever Context the provider
   * returns at that moment.
   */
  private final Provider<Context> contextProvider;

  public GestureEducationDataModule_ProvideSwipeEducationDataSourceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SwipeEducationDataSource get() {
    return provideSwipeEducationDataSource(contextProvider.get());
  }

  public static GestureEducationDataModule_ProvideSwipeEducationDataSourceFactory create(
      Provider<Context> contextProvider) {
    return new GestureEducationDataModule_ProvideSwipeEducationDataSourceFactory(contextProvider);
  }

  public static SwipeEducationDataSource provideSwipeEducationDataSource(Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(GestureEducationDataModule.INSTANCE.provideSwipeEducationDataSource(context));
  }
}
