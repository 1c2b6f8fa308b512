/*
 * Supplies an ActivityLifecycleCallbacks built from a ShowSwipeEducationSessionCallbacks obtained
 * from its only provider. Unlike the SecurityModule factories, it holds no module instance and
 * calls the static ShowSwipeEducationSessionModule.INSTANCE instead. Each get() resolves the
 * provider again, and a null result is rejected.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.activities.lifecycleCallbacks.ActivityLifecycleCallbacks;
import com.zendetra.authy.activities.lifecycleCallbacks.ShowSwipeEducationSessionCallbacks;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ShowSwipeEducationSessionModule_ProvideShowSwipeEducationSessionCallbacksFactory implements Factory<ActivityLifecycleCallbacks> {
  /**
   * The only dependency, and it is stored without a null check, so a null provider fails when
   * get() calls it.
   */
  private final Provider<ShowSwipeEducationSessionCallbacks> callbacksProvider;

  public ShowSwipeEducationSessionModule_ProvideShowSwipeEducationSessionCallbacksFactory(
      Provider<ShowSwipeEducationSessionCallbacks> callbacksProvider) {
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public ActivityLifecycleCallbacks get() {
    // Callers receive the value only as ActivityLifecycleCallbacks, so code relying on the
    // concrete callbacks type must obtain it elsewhere.
    return provideShowSwipeEducationSessionCallbacks(callbacksProvider.get());
  }

  public static ShowSwipeEducationSessionModule_ProvideShowSwipeEducationSessionCallbacksFactory create(
      Provider<ShowSwipeEducationSessionCallbacks> callbacksProvider) {
    return new ShowSwipeEducationSessionModule_ProvideShowSwipeEducationSessionCallbacksFactory(callbacksProvider);
  }

  public static ActivityLifecycleCallbacks provideShowSwipeEducationSessionCallbacks(
      ShowSwipeEducationSessionCallbacks callbacks) {
    // Delegation goes through the shared module singleton, so this static method can be called
    // without a factory or a module instance. checkNotNullFromProvides throws a
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(ShowSwipeEducationSessionModule.INSTANCE.provideShowSwipeEducationSessionCallbacks(callbacks));
  }
}
