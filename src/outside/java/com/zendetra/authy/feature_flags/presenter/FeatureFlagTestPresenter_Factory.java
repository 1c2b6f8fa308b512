/*
 * Builds FeatureFlagTestPresenter instances for the dependency graph. get takes a repository from
 * the injected provider and passes it to newInstance, which calls the presenter's constructor.
 */
package com.zendetra.authy.feature_flags.presenter;

import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FeatureFlagTestPresenter_Factory implements Factory<FeatureFlagTestPresenter> {
  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

  public FeatureFlagTestPresenter_Factory(
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
  }

  @Override
  public FeatureFlagTestPresenter get() {
    // A new presenter is built on every call. Whether the repository is shared between presenters
    // depends on how its provider is scoped.
    return newInstance(featureFlagRepositoryProvider.get());
  }

  public static FeatureFlagTestPresenter_Factory create(
      Provider<FeatureFlagRepository> featureFlagRepositoryProvider) {
    return new FeatureFlagTestPresenter_Factory(featureFlagRepositoryProvider);
  }

  // Callers that already hold a repository can build a presenter here without going through a
  // provider.
  public static FeatureFlagTestPresenter newInstance(
      FeatureFlagRepository featureFlagRepository) {
    return new FeatureFlagTestPresenter(featureFlagRepository);
  }
}
