/*
 * Declares the app repository contract: look up an app by serial id, add one from an AuthyAppJWT
 * (suspending, may throw ApiError), and sync apps.
 */
package com.zendetra.authy.apps

import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.App
import com.zendetra.authy.models.api.callbacks.ApiError
import com.zendetra.authy.scan.entity.AuthyAppJWT

interface AppsContracts {

    interface Repository {
        fun getApp(serialId: Long): App?
        @Throws(ApiError::class)
        suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp
        suspend fun syncApps()
    }
}
