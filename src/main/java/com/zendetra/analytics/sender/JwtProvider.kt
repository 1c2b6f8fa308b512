package com.zendetra.analytics.sender

/**
 * Interface for providing JWT tokens for analytics authentication.
 */
interface JwtProvider {
    /**
     * Gets an authenticated JWT token for analytics operations.
     * @return The JWT token string
     */
    suspend fun getAuthenticatedJwt(): String

    /**
     * Gets a non-authenticated JWT token for analytics operations.
     * @return The JWT token string
     */
    suspend fun getNonauthenticatedJwt(): String

    /**
     * Refreshes the authenticated JWT token.
     */
    suspend fun refreshAuthenticatedJwt()

    /**
     * Refreshes the non-authenticated JWT token.
     */
    suspend fun refreshNonauthenticatedJwt()
}
