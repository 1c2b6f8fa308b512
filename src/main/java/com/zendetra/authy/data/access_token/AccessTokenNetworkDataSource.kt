/*
 * Fetches a new access token remotely from three optional identifiers.
 */
package com.zendetra.authy.data.access_token

interface AccessTokenNetworkDataSource {
  suspend fun fetchAccessToken(
    integrityToken: String?,
    deviceUUID: String?,
    stytchTelemetryId: String?
  ): String
}
