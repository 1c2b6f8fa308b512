/*
 * Decides which kind of app update, if any, applies, and exposes update results and completion.
 */
package com.zendetra.authy.app_update

import com.google.android.play.core.ktx.AppUpdateResult
import kotlinx.coroutines.flow.Flow

interface AppUpdateUseCase {

    fun getUpdateType(): Flow<UpdateType>

    fun getUpdateResult(): Flow<AppUpdateResult>

    fun completeFlexibleUpdate(): Flow<Unit>

    enum class UpdateType {
        FORCE, FLEXIBLE, NONE;
    }
}
