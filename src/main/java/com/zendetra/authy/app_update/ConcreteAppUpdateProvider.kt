/*
 * Wraps Play Core's AppUpdateManager in cold Flows, so nothing is requested until a caller
 * collects, and each collection starts its own request.
 */
package com.zendetra.authy.app_update

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.ktx.AppUpdateResult
import com.google.android.play.core.ktx.requestCompleteUpdate
import com.google.android.play.core.ktx.requestUpdateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Asks the Play Store, through [appUpdateManager], whether an update is available and installs a
 * downloaded one.
 */
class ConcreteAppUpdateProvider(
    private val appUpdateManager: AppUpdateManager
) : AppUpdateProvider {

    /**
     * Emits once per update state the manager reports: true only for Available, so a Downloaded or
     * InProgress state yields false.
     */
    override fun isUpdateAvailable(): Flow<Boolean> =
        appUpdateManager.requestUpdateFlow().map { it is AppUpdateResult.Available }

    override fun getUpdateResult(): Flow<AppUpdateResult> = appUpdateManager.requestUpdateFlow()

    override fun completeUpdate(): Flow<Unit> = flow { emit(appUpdateManager.requestCompleteUpdate()) }
}
