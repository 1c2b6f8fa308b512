/*
 * Background job that reads the ids of the stored Authy tokens and passes them to the asset
 * manager to sync. Dependencies are injected in onCreate, before any work is handled. Each job
 * blocks its worker thread in runBlocking until the suspend calls finish.
 */
package com.zendetra.authy.services

import android.content.Context
import android.content.Intent
import androidx.core.app.SafeJobIntentService
import com.zendetra.authy.Authy
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.Log
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

/**
 * Downloads the logos and menu images of the stored Authy accounts in the background.
 */
class SyncAssetService : SafeJobIntentService() {

    @Inject
    lateinit var assetManager: AuthyAssetsManager

    @Inject
    lateinit var tokensCollection: TokensCollection

    @Inject
    @StorageCoordinatorQualifier
    lateinit var storageCoordinator: TokensCollectionAdapter

    override fun onCreate() {
        super.onCreate()
        Authy.getDiComponent(this).inject(this)
    }

    override fun onHandleWork(intent: Intent) {
        try {
            runBlocking {
                assetManager.sync(storageCoordinator.getAuthyTokens().map { it.id })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to sync assets", e)
        }
    }

    companion object {
        private const val TAG = "SyncAssetService"
        private const val JOB_ID = 1545843283

        /**
         * Every enqueue uses the same fixed JOB_ID with an empty Intent, since JobIntentService
         * expects one consistent job id per service class.
         */
        fun enqueueWork(context: Context) {
            enqueueWork(context, SyncAssetService::class.java, JOB_ID, Intent())
        }
    }
}
