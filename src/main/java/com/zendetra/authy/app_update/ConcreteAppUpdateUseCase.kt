/*
 * Maps the provider's availability flow to an update type gated by two feature flags. Result and
 * completion flows pass straight through from the provider.
 */
package com.zendetra.authy.app_update

import com.zendetra.common.feature_flag.entity.FeatureFlag
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ConcreteAppUpdateUseCase(
    private val appUpdateProvider: AppUpdateProvider,
    val featureFlagUsecase: FeatureFlagUsecase
) : AppUpdateUseCase {

    override fun getUpdateType(): Flow<AppUpdateUseCase.UpdateType> {
        // With in-app updates disabled, the provider is never asked about availability.
        return if (featureFlagUsecase.isFeatureEnabled(FeatureFlag.IN_APP_UPDATE)) {
            appUpdateProvider.isUpdateAvailable().map { updateAvailable ->
                when {
                    // The immediate-update flag is read again for each emitted value: an available
                    // update with the flag on gives FORCE, without it FLEXIBLE.
                    updateAvailable && featureFlagUsecase.isFeatureEnabled(
                        FeatureFlag.IMMEDIATE_UPDATE
                    ) -> AppUpdateUseCase.UpdateType.FORCE
                    updateAvailable -> AppUpdateUseCase.UpdateType.FLEXIBLE
                    else -> AppUpdateUseCase.UpdateType.NONE
                }
            }
        } else {
            // Emits a single NONE and completes.
            flowOf(AppUpdateUseCase.UpdateType.NONE)
        }
    }

    override fun getUpdateResult(): Flow<AppUpdateResult> = appUpdateProvider.getUpdateResult()

    override fun completeFlexibleUpdate(): Flow<Unit> = appUpdateProvider.completeUpdate()
}
