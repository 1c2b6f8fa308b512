/*
 * Contract for requesting and reading the app's access token.
 */
package com.zendetra.authy.data.access_token

interface AccessTokenRepository {
  suspend fun requestNewAccessToken(
    integrityToken: String?,
    stytchTelemetryId: String? = null,
  ): String
  val storedAccessToken: String?
}
