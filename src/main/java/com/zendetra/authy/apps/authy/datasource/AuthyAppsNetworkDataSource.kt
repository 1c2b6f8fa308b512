package com.zendetra.authy.apps.authy.datasource

import com.zendetra.authy.api.apis.AppsApi
import com.zendetra.authy.apps.authy.datasource.model.EnrollUserToAppResponse
import com.zendetra.authy.domain.token.use_case.SyncAuthyTokenUseCase
import com.zendetra.authy.models.DeviceIdProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.exceptions.ExceptionHelper
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.scan.entity.AuthyAppJWT
import com.zendetra.authy.util.NetworkConnectionHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collect

/**
 * Provides access to the data from the network data source to perform operations on Authy apps
 */
class AuthyAppsNetworkDataSource @Inject constructor(
    val appsApi: AppsApi,
    val userIdProvider: UserIdProvider,
    val deviceIdProvider: DeviceIdProvider,
    val syncAuthyTokenUseCase: SyncAuthyTokenUseCase,
    val networkConnectionHelper: NetworkConnectionHelper,
) {

    /**
     * Adds an app to the current user account
     *
     * @param authyAppJWT the JWT for the app
     * @return response from the server
     */
    suspend fun addApp(authyAppJWT: AuthyAppJWT): EnrollUserToAppResponse {
        // Fails fast offline, before IDs are read or the API is called.
        if (!networkConnectionHelper.isConnected()) throw NetworkErrorException()
        val userId = userIdProvider.getId()
        val deviceId = deviceIdProvider.getDeviceId()
        val jwt = authyAppJWT.token
        return try {
            // A null user or device ID throws here inside the try, so it reaches the caller
            // through ExceptionHelper.create like an API error.
            appsApi.enrollUserInAuthyApp(userId!!, deviceId!!, jwt)
        } catch (e: Exception) {
            throw ExceptionHelper.create(e)
        }
    }

    /**
     * Retrieve all apps from the server
     */
    suspend fun syncApps() {
        // collect() with no action only drains the flow, so this suspends until the sync finishes
        // and rethrows its errors.
        syncAuthyTokenUseCase.syncAuthyTokens().collect()
    }

    /**
     * Sends a report for this app to the server
     *
     * @param authyId the Authy ID of the app
     * @param reasons the reasons to report this app
     * @param otherReason an optional reason to report this app
     * @return server message when successfully reported
     */
    suspend fun reportApp(authyId: Long, reasons: List<String>, otherReason: String?): ServerMessage {
        return try {
            // Reading the device ID inside the try routes its failures through
            // ExceptionHelper.create too.
            val deviceId = deviceIdProvider.getDeviceId()
            appsApi.reportAuthyToken(deviceId!!, authyId, reasons, otherReason)
        } catch (e: Exception) {
            throw ExceptionHelper.create(e)
        }
    }
}
