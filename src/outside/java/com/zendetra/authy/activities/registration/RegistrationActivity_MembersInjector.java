/*
 * Fills the five injected fields of a RegistrationActivity for Dagger. injectMembers calls get()
 * on each provider and assigns the results in a fixed order: analyticsController, masterApp,
 * featureFlagTestFetcher, featureFlagRepository, then firebaseAnalytics. Each static inject method
 * performs one of those assignments alone and can be used to set a single field directly. The
 * activity calls for this injection at the start of onCreate, before it reads any of these fields.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.feature_flags.FeatureFlagTestFetcher;
import com.zendetra.authy.feature_flags.repository.FeatureFlagRepository;
import com.zendetra.authy.models.MasterApp;
import com.zendetra.authy.models.analytics.AnalyticsController;
import com.zendetra.authy.models.analytics.firebase.FirebaseAnalyticsController;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers, not values, so one injector can fill any number of activity instances.
 */
public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
    private final Provider<AnalyticsController> analyticsControllerProvider;

    private final Provider<MasterApp> masterAppProvider;

    private final Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider;

    private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

    private final Provider<FirebaseAnalyticsController> firebaseAnalyticsProvider;

    public RegistrationActivity_MembersInjector(
        Provider<AnalyticsController> analyticsControllerProvider,
        Provider<MasterApp> masterAppProvider,
        Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
        Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
        Provider<FirebaseAnalyticsController> firebaseAnalyticsProvider) {
        this.analyticsControllerProvider = analyticsControllerProvider;
        this.masterAppProvider = masterAppProvider;
        this.featureFlagTestFetcherProvider = featureFlagTestFetcherProvider;
        this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
        this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    }

    /**
     * Only stores the providers; none is called until injectMembers runs.
     */
    public static MembersInjector<RegistrationActivity> create(
        Provider<AnalyticsController> analyticsControllerProvider,
        Provider<MasterApp> masterAppProvider,
        Provider<FeatureFlagTestFetcher> featureFlagTestFetcherProvider,
        Provider<FeatureFlagRepository> featureFlagRepositoryProvider,
        Provider<FirebaseAnalyticsController> firebaseAnalyticsProvider) {
        // The argument order must match the constructor's parameter order, since all five are
        // distinct provider types listed positionally.
        return new RegistrationActivity_MembersInjector(analyticsControllerProvider, masterAppProvider, featureFlagTestFetcherProvider, featureFlagRepositoryProvider, firebaseAnalyticsProvider);
    }

    @Override
    public void injectMembers(RegistrationActivity instance) {
        // A fresh get() on each provider per call; whether instances share objects depends on each
        // provider's binding.
        injectAnalyticsController(instance, analyticsControllerProvider.get());
        injectMasterApp(instance, masterAppProvider.get());
        injectFeatureFlagTestFetcher(instance, featureFlagTestFetcherProvider.get());
        injectFeatureFlagRepository(instance, featureFlagRepositoryProvider.get());
        injectFirebaseAnalytics(instance, firebaseAnalyticsProvider.get());
    }

    public static void injectAnalyticsController(RegistrationActivity instance,
        AnalyticsController analyticsController) {
        // Assigns the package-visible field directly, which is why this class lives in the
        // activity's package.
        instance.analyticsController = analyticsController;
    }

    public static void injectMasterApp(RegistrationActivity instance, MasterApp masterApp) {
        instance.masterApp = masterApp;
    }

    public static void injectFeatureFlagTestFetcher(RegistrationActivity instance,
        FeatureFlagTestFetcher featureFlagTestFetcher) {
        instance.featureFlagTestFetcher = featureFlagTestFetcher;
    }

    public static void injectFeatureFlagRepository(RegistrationActivity instance,
        FeatureFlagRepository featureFlagRepository) {
        instance.featureFlagRepository = featureFlagRepository;
    }

    public static void injectFirebaseAnalytics(RegistrationActivity instance,
        FirebaseAnalyticsController firebaseAnalytics) {
        instance.firebaseAnalytics = firebaseAnalytics;
    }
}
