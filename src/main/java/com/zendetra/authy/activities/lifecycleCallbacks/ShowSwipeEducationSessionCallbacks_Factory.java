/*
 * Supplies ShowSwipeEducationSessionCallbacks to Dagger, built around an
 * IncreaseSwipeEducationTimesUseCase held behind a provider.
 */
package com.zendetra.authy.activities.lifecycleCallbacks;

import com.zendetra.domain.gesture_education.IncreaseSwipeEducationTimesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowSwipeEducationSessionCallbacks_Factory implements Factory<ShowSwipeEducationSessionCallbacks> {
  private final Provider<IncreaseSwipeEducationTimesUseCase> increaseSwipeEducationTimesUseCaseProvider;

  public ShowSwipeEducationSessionCallbacks_Factory(
      Provider<IncreaseSwipeEducationTimesUseCase> increaseSwipeEducationTimesUseCaseProvider) {
    this.increaseSwipeEducationTimesUseCaseProvider = increaseSwipeEducationTimesUseCaseProvider;
  }

  /**
   * Each call fetches the use case from the provider at that moment and builds a new callbacks
   * object through newInstance; nothing is cached in this factory.
   */
  @Override
  public ShowSwipeEducationSessionCallbacks get() {
    return newInstance(increaseSwipeEducationTimesUseCaseProvider.get());
  }

  public static ShowSwipeEducationSessionCallbacks_Factory create(
      Provider<IncreaseSwipeEducationTimesUseCase> increaseSwipeEducationTimesUseCaseProvider) {
    return new ShowSwipeEducationSessionCallbacks_Factory(
        increaseSwipeEducationTimesUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already hold a use case; get() also goes through it.
   */
  public static ShowSwipeEducationSessionCallbacks newInstance(
      IncreaseSwipeEducationTimesUseCase increaseSwipeEducationTimesUseCase) {
    return new ShowSwipeEducationSessionCallbacks(increaseSwipeEducationTimesUseCase);
  }
}
