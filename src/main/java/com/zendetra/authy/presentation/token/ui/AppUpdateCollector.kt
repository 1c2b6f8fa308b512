/*
 * Turns each app update result into a UI update state and publishes it on the view model's update
 * state flow; the state is marked forced when the update type is FORCE.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.app_update.AppUpdateUseCase
import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

private class AppUpdateCollector(
    private val model: TokenViewModel,
) : FlowCollector<AppUpdateResult> {
    override suspend fun emit(value: AppUpdateResult) {
        val updateState =
            model.appUpdateUseCase.getUpdateType().map { updateType ->
                UiUpdateState(updateType == AppUpdateUseCase.UpdateType.FORCE, value)
            }.first()
        model._updateState.emit(updateState)
    }
}
