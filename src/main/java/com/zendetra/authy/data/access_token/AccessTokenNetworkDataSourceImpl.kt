/*
 * Fetches an access token through the access token API and reports any failure to attestation
 * analytics before rethrowing it. The three inputs go into one request object and only its token
 * field is returned, so callers get either a token or the original exception.
 */
package com.zendetra.authy.data.access_token

import android.util.Log
import com.zendetra.analytics.events.ErrorEvent
import com.zendetra.analytics.events.EventFactory
import com.zendetra.analytics.events.models.EventType
import com.zendetra.authy.api.apis.AccessTokenApi
import com.zendetra.authy.models.analytics.AttestationAnalyticsController
import com.zendetra.authy.models.data.access_token.FetchAccessTokenRequest

class AccessTokenNetworkDataSourceImpl(
    private val accessTokenApi: AccessTokenApi,
    private val attestationAnalyticsController: AttestationAnalyticsController,
) : AccessTokenNetworkDataSource {
    override suspend fun fetchAccessToken(
        integrityToken: String?,
        deviceUUID: String?,
        stytchTelemetryId: String?
    ): String {
        return try {
            val response = accessTokenApi.fetchAccessToken(
                FetchAccessTokenRequest(
                    integrityToken,
                    deviceUUID,
                    stytchTelemetryId,
                )
            ).token
            response
        } catch (e: Exception) {
            // Sends an app error event whose message is this class name plus the full stack trace;
            // the cast relies on the factory giving an ErrorEvent for APP_ERROR.
            attestationAnalyticsController.sendErrorEvent(
                (EventFactory.createEvent(EventType.APP_ERROR) as ErrorEvent).apply {
                    setCrashMessage(
                        "${AccessTokenNetworkDataSourceImpl::class.java}: ${Log.getStackTraceString(e)}")
                }
            )
            // Rethrown so the failure still reaches the caller after being reported.
            throw e
        }
    }
}
