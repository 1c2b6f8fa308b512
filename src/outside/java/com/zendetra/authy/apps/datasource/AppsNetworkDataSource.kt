/*
 * Wraps the apps API calls. addApp checks connectivity, then reads the current user id, device id
 * and the JWT's token string. It then turns the callback-based enrollUserInAuthyApp call into a
 * suspend function. syncApps hands off to TokensCollection to synchronize its Authy tokens.
 */
package com.zendetra.authy.apps.datasource

import com.zendetra.authy.apps.entity.EnrollUserToAppResponse
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.api.apis.AppsApi
import com.zendetra.authy.models.api.callbacks.ApiCallback
import com.zendetra.authy.models.api.callbacks.ApiError
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.tokens.TokensCollection
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.util.NetworkConnectionHelper

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AppsNetworkDataSource @Inject constructor(
    val appsApi: AppsApi,
    val userIdProvider: UserIdProvider,
    val deviceIdProvider: DeviceIdProvider,
    val tokensCollection: TokensCollection,
    val networkConnectionHelper: NetworkConnectionHelper
) {

    @Throws(ApiError::class)
    suspend fun addApp(authyAppJWT: AuthyAppJWT): EnrollUserToAppResponse {
        // Fails fast with ApiError.NetworkError when offline, before any id is read or any request
        // is made.
        if (!networkConnectionHelper.isConnected()) {
            throw ApiError.NetworkError
        }
        val userId: String = userIdProvider.id
        val deviceId: String = deviceIdProvider.deviceId
        val jwt: String = authyAppJWT.token
        return enrollUserInAuthyApp(this.appsApi, userId, deviceId, jwt)
    }

    fun syncApps() {
        tokensCollection.synchronizeAuthyTokens(true, false)
    }

    /**
     * suspendCoroutine suspends until the callback fires: success resumes with the response, and
     * failure rethrows the ApiError to whoever called addApp. A continuation may be resumed only
     * once, so exactly one callback per call is expected.
     */
    private suspend fun enrollUserInAuthyApp(
        api: AppsApi,
        userId: String,
        deviceId: String,
        jwt: String
    ): EnrollUserToAppResponse = suspendCoroutine { cont ->
        api.enrollUserInAuthyApp(userId, deviceId, jwt, object : ApiCallback<EnrollUserToAppResponse, ServerMessage>() {
            override fun onSuccess(entity: EnrollUserToAppResponse) {
                cont.resume(entity)
            }

            override fun onFailure(apiErrorMapper: ApiError) {
                cont.resumeWithException(apiErrorMapper)
            }
        })
    }
}
