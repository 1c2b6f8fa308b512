/*
 * Requests a new token with the device UUID attached, saves it locally, then returns the saved
 * value; storedAccessToken reads whatever was last saved.
 */
package com.zendetra.authy.data.access_token

import com.zendetra.authy.util.DeviceHelper2

class AccessTokenRepositoryImpl(
    private val accessTokenNetworkDataSource: AccessTokenNetworkDataSource,
    private val accessTokenLocalDataSource: AccessTokenLocalDataSource,
    private val deviceHelper: DeviceHelper2,
) : AccessTokenRepository {
    override val storedAccessToken: String?
        get() = accessTokenLocalDataSource.accessToken

    override suspend fun requestNewAccessToken(
        integrityToken: String?,
        stytchTelemetryId: String?,
    ): String {
        val response = accessTokenNetworkDataSource.fetchAccessToken(
            integrityToken = integrityToken,
            deviceUUID = deviceHelper.getDeviceUuid(),
            stytchTelemetryId = stytchTelemetryId ,
        )
        // Saving before returning lets later storedAccessToken reads see this token.
        accessTokenLocalDataSource.accessToken = response

        // Returns the value read back from storage; a null read becomes a NullPointerException.
        return storedAccessToken ?: throw NullPointerException("Access token should not be null")
    }
}
