/*
 * Fills the three injected fields of an Authy instance for Dagger. On injectMembers it calls get()
 * on each provider and assigns the results to userPreferences, appReview and analyticsInfoStorage,
 * in that order. Each static inject method makes one field assignment and can be called alone to
 * set a single field.
 */
package com.zendetra.authy;

import com.zendetra.authy.app_review.AppReview;
import com.zendetra.authy.storage.AnalyticsInfoStorage;
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Authy_MembersInjector implements MembersInjector<Authy> {
    private final Provider<UserPreferencesRepositoryContract> userPreferencesProvider;

    private final Provider<AppReview> appReviewProvider;

    private final Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider;

    public Authy_MembersInjector(
        Provider<UserPreferencesRepositoryContract> userPreferencesProvider,
        Provider<AppReview> appReviewProvider,
        Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider) {
        this.userPreferencesProvider = userPreferencesProvider;
        this.appReviewProvider = appReviewProvider;
        this.analyticsInfoStorageProvider = analyticsInfoStorageProvider;
    }

    /**
     * Only stores the providers and calls none of them, so no dependency is resolved until
     * injectMembers runs.
     */
    public static MembersInjector<Authy> create(
        Provider<UserPreferencesRepositoryContract> userPreferencesProvider,
        Provider<AppReview> appReviewProvider,
        Provider<AnalyticsInfoStorage> analyticsInfoStorageProvider) {
        return new Authy_MembersInjector(userPreferencesProvider, appReviewProvider, analyticsInfoStorageProvider);
    }

    @Override
    public void injectMembers(Authy instance) {
        // get() is called on every injectMembers call, so whether two Authy instances share an
        // object depends on how each provider is bound.
        injectUserPreferences(instance, userPreferencesProvider.get());
        injectAppReview(instance, appReviewProvider.get());
        injectAnalyticsInfoStorage(instance, analyticsInfoStorageProvider.get());
    }

    public static void injectUserPreferences(Authy instance,
        UserPreferencesRepositoryContract userPreferences) {
        instance.userPreferences = userPreferences;
    }

    public static void injectAppReview(Authy instance, AppReview appReview) {
        instance.appReview = appReview;
    }

    public static void injectAnalyticsInfoStorage(Authy instance,
        AnalyticsInfoStorage analyticsInfoStorage) {
        instance.analyticsInfoStorage = analyticsInfoStorage;
    }
}
