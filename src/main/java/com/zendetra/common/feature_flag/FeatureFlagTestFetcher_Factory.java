/*
 * Builds FeatureFlagTestFetcher objects from three injected dependencies: an Android Context, a
 * RemoteConfigRepository and a ConcreteCountDownProvider. Each get resolves the three providers in
 * that order and passes the results to the constructor through newInstance.
 */
package com.zendetra.common.feature_flag;

import android.content.Context;

import com.zendetra.common.feature_flag.repository.RemoteConfigRepository;
import com.zendetra.common.utils.ConcreteCountDownProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagTestFetcher_Factory implements Factory<FeatureFlagTestFetcher> {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfigRepository> featureFlagRepositoryProvider;

  /**
   * This field is a provider of a type that is itself named a provider; get calls it once to
   * obtain the ConcreteCountDownProvider object that the fetcher receives.
   */
  private final Provider<ConcreteCountDownProvider> countDownProvider;

  public FeatureFlagTestFetcher_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfigRepository> featureFlagRepositoryProvider,
      Provider<ConcreteCountDownProvider> countDownProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.countDownProvider = countDownProvider;
  }

  @Override
  public FeatureFlagTestFetcher get() {
    return newInstance(contextProvider.get(), featureFlagRepositoryProvider.get(), countDownProvider.get());
  }

  public static FeatureFlagTestFetcher_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfigRepository> featureFlagRepositoryProvider,
      Provider<ConcreteCountDownProvider> countDownProvider) {
    return new FeatureFlagTestFetcher_Factory(contextProvider, featureFlagRepositoryProvider, countDownProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the fetcher directly; the
   * arguments must arrive in the same order the constructor takes them.
   */
  public static FeatureFlagTestFetcher newInstance(Context context,
      RemoteConfigRepository remoteConfigRepository, ConcreteCountDownProvider countDownProvider) {
    return new FeatureFlagTestFetcher(context, remoteConfigRepository, countDownProvider);
  }
}
