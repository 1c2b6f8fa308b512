/*
 * Assembles FeatureFlagTestFetcher objects from three dependencies: an Android Context, a
 * RemoteConfigRepository and a ConcreteCountDownProvider. get() resolves all three from their
 * providers on every call and passes them to newInstance, which constructs a new fetcher. create
 * only stores the providers. newInstance lets a caller supply ready-made dependencies without a
 * graph.
 */
package com.zendetra.authy.feature_flags;

import android.content.Context;

import com.zendetra.authy.app_protection.ConcreteCountDownProvider;
import com.zendetra.authy.feature_flags.repository.RemoteConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureFlagTestFetcher_Factory implements Factory<FeatureFlagTestFetcher> {
  /**
   * The Context source for the fetcher.
   */
  private final Provider<Context> contextProvider;

  /**
   * Yields the RemoteConfigRepository that the fetcher receives under the name
   * featureFlagRepository.
   */
  private final Provider<RemoteConfigRepository> featureFlagRepositoryProvider;

  /**
   * Yields the count-down helper, which its own factory builds around a main-thread dispatcher.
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
    // Java evaluates arguments left to right, so the providers are asked for the context, then the
    // repository, then the count-down provider. An exception from one stops the later ones from
    // being called.
    return newInstance(contextProvider.get(), featureFlagRepositoryProvider.get(), countDownProvider.get());
  }

  public static FeatureFlagTestFetcher_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfigRepository> featureFlagRepositoryProvider,
      Provider<ConcreteCountDownProvider> countDownProvider) {
    return new FeatureFlagTestFetcher_Factory(contextProvider, featureFlagRepositoryProvider, countDownProvider);
  }

  /**
   * No null checks happen here. Whatever the caller passes goes straight to the constructor.
   */
  public static FeatureFlagTestFetcher newInstance(Context context,
      RemoteConfigRepository featureFlagRepository, ConcreteCountDownProvider countDownProvider) {
    return new FeatureFlagTestFetcher(context, featureFlagRepository, countDownProvider);
  }
}
