/*
 * Repository that reads app records from local storage and sends sync, add and report calls
 * through the network data source. Network calls run inside withContext on the injected background
 * dispatcher, so callers may start them from any coroutine context. Local reads and the
 * reported-date write run on the caller's context. getApp pairs each stored record with its logo
 * image, which is loaded using the application context.
 */
package com.zendetra.authy.apps.authy.repository

import android.content.Context

import com.zendetra.authy.apps.authy.datasource.AuthyAppsLocalDataSource
import com.zendetra.authy.apps.authy.datasource.AuthyAppsNetworkDataSource
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.AuthyApp
import com.zendetra.authy.apps.entity.ExistingAuthyApp
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.scan.entity.AuthyAppJWT

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AuthyAppsRepository @Inject constructor(
    private val networkDataSource: AuthyAppsNetworkDataSource,
    private val localDataSource: AuthyAppsLocalDataSource,
    @ApplicationContext private val context: Context,
    @Named("background") private val backgroundDispatcher: CoroutineDispatcher
) : AuthyAppsRepositoryContract {

    override suspend fun getApp(serialId: Long): AuthyApp? {
        // Yields null when no local record matches serialId; otherwise the inner return exits
        // getApp with the record and its logo wrapped as an ExistingAuthyApp.
        return localDataSource.getAuthyApp(serialId)?.let {
            return ExistingAuthyApp(it, it.assetData.getLogoImage(context))
        }
    }

    override suspend fun syncApps() {
        withContext(backgroundDispatcher) {
            networkDataSource.syncApps()
        }
    }

    override suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp {
        return withContext(backgroundDispatcher) {
            val response = networkDataSource.addApp(authyAppJWT)
            // Only the serial id, the sync flag and the new-registration flag are kept from the
            // enrollment response.
            return@withContext AddedAuthyApp(
                response.app.serialId,
                response.app.sync,
                response.newRegistration
            )
        }
    }

    override suspend fun reportApp(
        serialId: Long,
        reasons: List<String>,
        otherReason: String?
    ): ServerMessage {
        return withContext(backgroundDispatcher) {
            return@withContext networkDataSource.reportApp(serialId, reasons, otherReason)
        }
    }

    override suspend fun setAppReportedDate(
        serialId: Long,
        date: Long
    ) {
        localDataSource.setAppReportedDate(serialId, date)
    }
}
