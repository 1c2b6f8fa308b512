/*
 * Source of update availability, update progress results and update completion as flows.
 */
package com.zendetra.authy.app_update

import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.Flow

interface AppUpdateProvider {

    fun isUpdateAvailable(): Flow<Boolean>

    fun getUpdateResult(): Flow<AppUpdateResult>

    fun completeUpdate(): Flow<Unit>
}
