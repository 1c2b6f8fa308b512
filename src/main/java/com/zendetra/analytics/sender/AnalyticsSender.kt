/*
 * Delivers stored analytics events to the logs API and keeps the local event table in step with
 * the outcome. sendEventOrSchedule loads an event by id, tries it through sendEvent, then asks the
 * work scheduler to run if unsent events remain. sendEvent marks the row as sending and picks the
 * authenticated or nonauthenticated token pair; it deletes the row on success, or marks it unsent
 * and logs the error on failure. sendEventWithJwt makes at most two requests, retrying only after
 * a 401.
 */
package com.zendetra.analytics.sender

import com.zendetra.analytics.AnalyticsEventSubmissionException
import com.zendetra.analytics.api.AuthyLogsService
import com.zendetra.common.utils.NetworkConnectivityChecker
import com.zendetra.database.dao.AnalyticsEventDao
import com.zendetra.database.entity.AnalyticsEventEntity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

class AnalyticsSender internal constructor(
    private val eventObfuscator: EventObfuscator,
    private val jwtProvider: JwtProvider,
    private val apiGateway: AuthyLogsService,
    private val localDataSource: AnalyticsEventDao,
    private val exceptionLogger: ExceptionLogger,
    private val sendAnalyticsWorkScheduler: SendAnalyticsWorkScheduler,
    private val networkConnectivityChecker: NetworkConnectivityChecker,
) {
    suspend fun sendEventOrSchedule(eventId: Long) {
        val event = localDataSource.getById(eventId)

        // An id with no row, for example one already sent and deleted, skips sending but still
        // checks the backlog.
        if (event != null) {
            sendEvent(event)
        }

        scheduleIfNeeded()
    }

    /**
     * Sends an event.
     *
     * @return whether the event has been successfully sent to Authy Logs
     */
    suspend fun sendEvent(event: AnalyticsEventEntity): Boolean {
        // When offline this returns false before markAsSending, so the row's stored state is left
        // unchanged.
        if (!networkConnectivityChecker.isConnected()) {
            return false
        }

        try {
            localDataSource.markAsSending(event.id)

            if (event.isUserAuthenticated) {
                sendEventWithJwt(
                    jwt = { jwtProvider.getAuthenticatedJwt() },
                    refreshJwt = { jwtProvider.refreshAuthenticatedJwt() },
                    event = event,
                )
            } else {
                sendEventWithJwt(
                    jwt = { jwtProvider.getNonauthenticatedJwt() },
                    refreshJwt = { jwtProvider.refreshNonauthenticatedJwt() },
                    event = event,
                )
            }

            localDataSource.delete(event)

            return true
        } catch (e: Exception) {
            // Any failure lands here, including one from the retry; resetting the row to unsent
            // lets scheduled work pick it up again.
            localDataSource.markAsUnsent(event.id)

            exceptionLogger.logException(AnalyticsEventSubmissionException(e))
        }

        return false
    }

    private suspend fun sendEventWithJwt(
        jwt: suspend () -> String,
        refreshJwt: suspend () -> Unit,
        event: AnalyticsEventEntity,
    ) {
        // The body is built once and reused for both attempts.
        val requestBody = eventObfuscator.deobfuscate(event.data)
            .toRequestBody("application/json".toMediaType())

        var currentJwt = jwt()
        try {
            apiGateway.sendEvent(currentJwt, requestBody)
        } catch (e: Exception) {
            // Only HTTP 401 earns a retry; every other error propagates to sendEvent.
            if (e !is HttpException || e.code() != 401) {
                throw e
            }

            // On 401, retry with a token that changed meanwhile, or refresh it first
            val newJwt = jwt()
            // The retry request itself is unguarded, so a second 401 propagates.
            if (newJwt != currentJwt) {
                apiGateway.sendEvent(newJwt, requestBody)
            } else {
                refreshJwt()

                currentJwt = jwt()
                apiGateway.sendEvent(currentJwt, requestBody)
            }
        }
    }

    private suspend fun scheduleIfNeeded() {
        // Even one row left unsent, such as this event after a failure, triggers scheduling.
        if (localDataSource.getUnsentCount() > 0) {
            sendAnalyticsWorkScheduler.schedule()
        }
    }
}
