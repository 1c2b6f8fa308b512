package com.zendetra.authy.feature_flags.view;

import com.zendetra.authy.feature_flags.presenter.FeatureFlagTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The `com/zendetra/authy/feature_flags/view/FeatureFlagTestActivity_MembersInjector` class is used to inject dependencies into the `FeatureFlagTestActivity`.
 * It implements the `MembersInjector` interface, which defines a method for injecting dependencies into an object.
 *
 * This class takes a `Provider` for `FeatureFlagTestPresenter` as a constructor parameter.
 * The `create` method creates an instance of `FeatureFlagTestActivity_MembersInjector` for the given provider.
 * The `injectMembers` method injects dependencies into the `FeatureFlagTestActivity` object.
 * The `injectFeatureFlagTestPresenter` method injects the `FeatureFlagTestPresenter` dependency into the `FeatureFlagTestActivity`.
 */
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class FeatureFlagTestActivity_MembersInjector implements MembersInjector<FeatureFlagTestActivity> {
  // The presenter is resolved when injectMembers runs, not when this injector is built.
  private final Provider<FeatureFlagTestPresenter> featureFlagTestPresenterProvider;

  public FeatureFlagTestActivity_MembersInjector(
      Provider<FeatureFlagTestPresenter> featureFlagTestPresenterProvider) {
    this.featureFlagTestPresenterProvider = featureFlagTestPresenterProvider;
  }

  public static MembersInjector<FeatureFlagTestActivity> create(
      Provider<FeatureFlagTestPresenter> featureFlagTestPresenterProvider) {
    return new FeatureFlagTestActivity_MembersInjector(featureFlagTestPresenterProvider);
  }

  @Override
  public void injectMembers(FeatureFlagTestActivity instance) {
    // The provider is asked on every injection, so injecting the same activity twice can assign a
    // different presenter, depending on the provider's scope.
    injectFeatureFlagTestPresenter(instance, featureFlagTestPresenterProvider.get());
  }

  public static void injectFeatureFlagTestPresenter(FeatureFlagTestActivity instance,
      FeatureFlagTestPresenter featureFlagTestPresenter) {
    // Writes the field directly, so featureFlagTestPresenter in FeatureFlagTestActivity must not
    // be private. The value is assigned as given, null included.
    instance.featureFlagTestPresenter = featureFlagTestPresenter;
  }
}
