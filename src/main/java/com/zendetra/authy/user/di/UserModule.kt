/*
 * Supplies the token selector and the user preferences repository to Dagger, and both read the
 * private shared preferences file named by TOKENS_PREFERENCES_NAME. The repository gets the
 * injected TokenSelector instead of building its default one, so the selected account it reports
 * comes from that selector's stored ids.
 */
package com.zendetra.authy.user.di

import android.content.Context

import com.zendetra.authy.models.tokens.TokenSelector
import com.zendetra.authy.user.repository.UserPreferencesRepository
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
class UserModule {

    @Provides
    fun provideTokenSelector(@ApplicationContext context: Context): TokenSelector {
        // Android returns one SharedPreferences instance per file name within a process, so both
        // providers work on the same data.
        val preferences = context.getSharedPreferences(
            TOKENS_PREFERENCES_NAME, Context.MODE_PRIVATE)
        return TokenSelector(sharedPreferences = preferences)
    }

    @Provides
    fun providesUserPreferencesRepository(
        @ApplicationContext context: Context,
        tokenSelector: TokenSelector,
        featureFlagUseCase: FeatureFlagUsecase,
    ): UserPreferencesRepositoryContract {
        val preferences = context.getSharedPreferences(
            TOKENS_PREFERENCES_NAME, Context.MODE_PRIVATE)
        return UserPreferencesRepository(
            sharedPreferences = preferences,
            tokenSelector = tokenSelector,
            featureFlagUsecase = featureFlagUseCase)
    }

    // Earlier name of providesUserPreferencesRepository, still called by its generated factory.
    fun providesFactorRepository(context: Context, tokenSelector: TokenSelector, featureFlagUsecase: FeatureFlagUsecase) =
        providesUserPreferencesRepository(context, tokenSelector, featureFlagUsecase)
}
