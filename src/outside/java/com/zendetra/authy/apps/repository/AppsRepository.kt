/*
 * Implements the apps repository contract by combining a local store for app lookups with a
 * network source for syncing and adding apps. The suspending calls switch to the background
 * dispatcher, while getApp runs on the caller's thread.
 */
package com.zendetra.authy.apps.repository

import android.content.Context

import com.zendetra.authy.apps.AppsContracts
import com.zendetra.authy.apps.datasource.AppsLocalDataSource
import com.zendetra.authy.apps.datasource.AppsNetworkDataSource
import com.zendetra.authy.apps.entity.AddedAuthyApp
import com.zendetra.authy.apps.entity.App
import com.zendetra.authy.scan.entity.AuthyAppJWT

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AppsRepository @Inject constructor(
    private val appsNetworkDataSource: AppsNetworkDataSource,
    private val appsLocalDataSource: AppsLocalDataSource,
    private val context: Context,
    @Named("background")
    private val backgroundDispatcher: CoroutineDispatcher
) : AppsContracts.Repository {
    /**
     * Returns null when the local store has no app for this serialId. Otherwise it copies the
     * stored fields and resolves the logo image through context.
     */
    override fun getApp(serialId: Long): App? = appsLocalDataSource.getAuthyApp(serialId)?.let {
        App(
            it.id,
            it.serialId,
            it.name,
            it.secretSeed,
            it.digits,
            it.assetData.getLogoImage(context)
        )
    }

    override suspend fun syncApps() {
        withContext(backgroundDispatcher) {
            appsNetworkDataSource.syncApps()
        }
    }

    override suspend fun addApp(authyAppJWT: AuthyAppJWT): AddedAuthyApp =
        withContext(backgroundDispatcher) {
            // Keeps only the app's serialId and sync flag and the newRegistration flag from the
            // reply, and drops the message.
            appsNetworkDataSource.addApp(authyAppJWT).let {
                AddedAuthyApp(
                    it.app.serialId,
                    it.app.sync,
                    it.newRegistration
                )
            }
        }
}
