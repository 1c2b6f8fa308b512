/*
 * Builds FeatureFlagRepositoryImpl objects for Dagger dependency injection: the two Providers are
 * stored at construction, and each get call reads both lists and passes them to newInstance, which
 * calls the repository constructor.
 */
package com.zendetra.common.feature_flag.repository;

import com.zendetra.common.feature_flag.entity.Feature;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class FeatureFlagRepositoryImpl_Factory implements Factory<FeatureFlagRepositoryImpl> {
  private final Provider<List<FeatureFlagProvider>> providersProvider;

  private final Provider<List<Feature>> featureFlagsProvider;

  public FeatureFlagRepositoryImpl_Factory(
      Provider<List<FeatureFlagProvider>> providersProvider,
      Provider<List<Feature>> featureFlagsProvider) {
    this.providersProvider = providersProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public FeatureFlagRepositoryImpl get() {
    // Nothing is cached here, so every call builds a new repository from whatever lists the
    // Providers return at that moment.
    return newInstance(providersProvider.get(), featureFlagsProvider.get());
  }

  public static FeatureFlagRepositoryImpl_Factory create(
      Provider<List<FeatureFlagProvider>> providersProvider,
      Provider<List<Feature>> featureFlagsProvider) {
    return new FeatureFlagRepositoryImpl_Factory(providersProvider, featureFlagsProvider);
  }

  /**
   * Static, so callers that already hold plain lists can build the repository without wrapping
   * them in Providers.
   */
  public static FeatureFlagRepositoryImpl newInstance(List<FeatureFlagProvider> providers,
      List<Feature> featureFlags) {
    return new FeatureFlagRepositoryImpl(providers, featureFlags);
  }
}
