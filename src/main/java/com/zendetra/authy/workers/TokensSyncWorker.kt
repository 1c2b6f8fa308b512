/*
 * Runs token synchronization as a foreground WorkManager job, first promoting itself with a
 * progress notification and failing if that is not possible. It then runs the authenticator and
 * Authy token sync flows together and waits for both to finish. After that it refreshes the
 * authenticator assets, signals the data-changed receiver, and syncs the asset manager with the
 * ids of the stored Authy tokens. Failures in either asset step are only logged, so the job
 * reports success once the token flows complete.
 */
package com.zendetra.authy.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.apps.config.repository.AuthenticatorAssetsRepository
import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.di.modules.StorageCoordinatorQualifier
import com.zendetra.authy.domain.token.use_case.SyncAuthenticatorTokensUseCase
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase
import com.zendetra.authy.extensions.startForeground
import com.zendetra.authy.util.AuthyAssetsManager
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import com.zendetra.authy.widget.DataChangedReceiver
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.merge
import javax.inject.Inject

class TokensSyncWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        const val notificationId = 1545843282
    }

    init {
        // Injection runs in the constructor, so every lateinit field is set before doWork uses it.
        Authy.getDiComponent(context).inject(this)
    }

    @Inject
    lateinit var notificationHelper: NotificationHelper

    @Inject
    lateinit var assetsManager: AuthyAssetsManager

    @Inject
    lateinit var authenticatorAssetsRepository: AuthenticatorAssetsRepository

    @Inject
    @StorageCoordinatorQualifier
    lateinit var storageCoordinator: TokensCollectionAdapter

    @Inject
    lateinit var syncAuthenticatorTokensUseCase: SyncAuthenticatorTokensUseCase

    @Inject
    lateinit var syncAuthyTokenUseCase: SyncAuthyTokenUseCase

    override suspend fun doWork(): Result {
        // If foreground promotion fails, the job ends as a failure before any sync starts.
        if (!startForeground()) {
            return Result.failure()
        }

        // merge collects both sync flows concurrently, and the empty collect() below only drains
        // them, suspending until both complete; an exception from either flow is not caught here
        // and leaves doWork.
        val tokensSyncFlow = merge(
            syncAuthenticatorTokensUseCase.syncAuthenticatorTokens(),
            syncAuthyTokenUseCase.syncAuthyTokens()
        )

        tokensSyncFlow.collect()

        // Each asset step has its own try, so a failure in one neither skips the other nor fails
        // the job.
        try {
            authenticatorAssetsRepository.syncAssets()
            DataChangedReceiver.notify(context)
        } catch (e: Exception) {
            Log.e(TokensSyncWorker::class.java.name, "Unable to SyncAuthenticatorAssetsTask", e)
        }

        try {
            val authyTokens = storageCoordinator.getAuthyTokens()
            // Only the token ids are passed to the asset manager.
            assetsManager.sync(authyTokens.map { it.id })
        } catch (e: Exception) {
            Log.e(TokensSyncWorker::class.java.name, "Failed to sync assets", e)
        }

        return Result.success()
    }

    private suspend fun startForeground(): Boolean {
        val title = context.getString(R.string.synchronizing_tokens)
        // Delegates to the shared startForeground extension, passing this worker's title and fixed
        // notification id.
        return startForeground(
            notificationHelper,
            title,
            notificationId
        )
    }
}
