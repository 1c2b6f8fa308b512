/*
 * Brings OneTouch accounts in line with the stored Authy tokens on the injected dispatcher, IO by
 * default. It reads the tokens and stops if there are none. Otherwise it picks the tokens not yet
 * OneTouch-enabled and prunes OneTouch accounts whose token is gone. It then uploads a public key
 * for each picked token and stores every model returned. Any exception is logged and reported as
 * an analytics error event, then swallowed, so the flow completes normally.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.analytics.AnalyticsController
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.data.one_touch.repository.OneTouchCollectionAdapter
import com.zendetra.authy.data.token.repository.AuthyTokenRepository
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.data.sync.AuthyToken.AppId
import com.zendetra.authy.models.hit.TransactionManager
import com.zendetra.authy.util.Log
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteSyncOneTouchAccountsUseCase(
    private val authyTokenRepository: AuthyTokenRepository,
    private val oneTouchCollectionAdapter: OneTouchCollectionAdapter,
    private val txManager: TransactionManager,
    private val analyticsController: AnalyticsController,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SyncOneTouchAccountsUseCase {

    override suspend fun syncOneTouchAccounts(): Flow<Unit> {
        // Nothing is ever emitted, so collectors only observe completion. The work starts on
        // collection, not when this suspend function returns.
        return flow<Unit> {
            val authyAccounts = authyTokenRepository.getAuthyTokens()
            // With no tokens, pruning is skipped as well, so any existing OneTouch accounts are
            // left in place.
            if (authyAccounts.isEmpty()) {
                return@flow
            }

            // The upload list is fixed here, before pruning runs.
            val accountsToUpload = authyAccounts.filterNot(oneTouchCollectionAdapter::isOneTouchEnabled)

            removeOneTouchForDeletedAuthyTokens()

            accountsToUpload.forEach { authyAccount ->
                val uploadResult = uploadPublicKey(authyAccount.id, authyAccount.serialId)
                // A null upload result adds nothing and raises no error, so that token is simply
                // skipped in this run.
                if (uploadResult != null) {
                    oneTouchCollectionAdapter.add(uploadResult)
                }
            }
        }.catch { e ->
            Log.e(ConcreteSyncOneTouchAccountsUseCase::class.java, "Error syncing One Touch accounts", e)
            // The full stack trace becomes the analytics error message.
            val stackTrace = android.util.Log.getStackTraceString(e)
            trackErrorEvent(stackTrace)
        }.flowOn(dispatcher)
    }

    private suspend fun removeOneTouchForDeletedAuthyTokens() {
        val oneTouchAccounts = oneTouchCollectionAdapter.getOneTouchAccounts()

        // Accounts without an app id, or whose token no longer exists, are removed
        val accountsToDelete = oneTouchAccounts.filter { oneTouchAccount ->
            val appId = oneTouchAccount.appId?.id
            // An account with app id "a1" is kept only when findAuthyTokenById("a1") returns a
            // token.
            appId == null || authyTokenRepository.findAuthyTokenById(appId) == null
        }

        accountsToDelete.forEach { oneTouchAccount ->
            oneTouchCollectionAdapter.remove(oneTouchAccount.appId.id)
        }
    }

    /**
     * Wraps the raw id in AppId for the transaction manager; a null return means there is no
     * account to store.
     */
    private fun uploadPublicKey(id: String, serialId: Long): OneTouchAccountModel? {
        return txManager.uploadOneTouchPublicKey(
            AppId(id),
            serialId,
        )
    }

    private fun trackErrorEvent(errorMessage: String) {
        // The factory result is cast, so it must be an ErrorEvent for APP_ERROR.
        val errorEvent = EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent
        errorEvent.apply {
            this.errorMessage = errorMessage
            this.errorType = ErrorEvent.ErrorType.ONE_TOUCH_ERROR
        }
        analyticsController.sendErrorEvent(errorEvent)
    }
}
