/*
 * Migrates stored tokens to stronger encryption as a foreground WorkManager job, failing at once
 * if foreground promotion with a notification is refused. It reads only the first value the
 * migration flow emits. Any error is replaced by -1 and triggers a retry. Any non-negative value
 * ends in success, with the output flag "ENCRYPT" set only when that value is 0.
 */
package com.zendetra.authy.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.zendetra.authy.Authy
import com.zendetra.authy.R
import com.zendetra.authy.domain.tokens.MigrateWeakEncryptedTokensUseCase
import com.zendetra.authy.extensions.startForeground
import com.zendetra.authy.util.Log
import com.zendetra.authy.util.NotificationHelper
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import javax.inject.Inject

class WeakTokensMigrationWorker(
    private val context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    companion object {
        const val notificationId = 1670556323
    }

    init {
        Authy.getDiComponent(context).inject(this)
    }

    @Inject
    lateinit var migrateWeakEncryptedTokensUseCase: MigrateWeakEncryptedTokensUseCase

    @Inject
    lateinit var notificationHelper: NotificationHelper

    override suspend fun doWork(): Result {
        if (!startForeground()) {
            return Result.failure()
        }
        // A failed migration emits -1 so the work gets retried
        val flow = migrateWeakEncryptedTokensUseCase.migrateToStrongerEncryption()
            .catch {
                // Emitting inside catch turns the error into a value, so first() returns -1
                // instead of throwing; the error is logged afterwards.
                emit(-1)
                Log.logException(it)
            }
        // first() cancels the flow after its first emission; a flow that completes without
        // emitting makes it throw.
        val result = flow.first()
        return when {
            // For example, 0 gives success with ENCRYPT true, and 3 gives success with ENCRYPT
            // false.
            result > -1 -> {
                Result.success(
                    Data.Builder().putBoolean("ENCRYPT", result == 0).build()
                )
            }
            else -> {
                Result.retry()
            }
        }
    }

    private suspend fun startForeground(): Boolean {
        val title = context.getString(R.string.uploading_accounts)
        return startForeground(
            notificationHelper,
            title,
            notificationId
        )
    }
}
