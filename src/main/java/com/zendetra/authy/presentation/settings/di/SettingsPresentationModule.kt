/*
 * Supplies the app update dependencies for the settings screen: an AppUpdateProvider that wraps a
 * Play Core AppUpdateManager built from the application context, and an AppUpdateUseCase that
 * combines that provider with the feature flag use case.
 */
package com.zendetra.authy.presentation.settings.di

import android.content.Context
import com.zendetra.authy.app_update.AppUpdateProvider
import com.zendetra.authy.app_update.AppUpdateUseCase
import com.zendetra.authy.app_update.ConcreteAppUpdateProvider
import com.zendetra.authy.app_update.ConcreteAppUpdateUseCase
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
object SettingsPresentationModule {

    /**
     * This binding has no scope, so each request runs this method again and calls
     * AppUpdateManagerFactory.create again.
     */
    @Provides
    fun provideAppUpdateProvider(
        @ApplicationContext context: Context
    ): AppUpdateProvider {
        val manager = AppUpdateManagerFactory.create(context)

        return ConcreteAppUpdateProvider(manager)
    }

    @Provides
    fun provideAppUpdateUseCase(
        appUpdateProvider: AppUpdateProvider,
        featureFlagUsecase: FeatureFlagUsecase
    ): AppUpdateUseCase {
        return ConcreteAppUpdateUseCase(
            appUpdateProvider,
            featureFlagUsecase
        )
    }
}
