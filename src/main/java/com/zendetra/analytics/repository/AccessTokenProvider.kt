/*
 * Contract for checking whether an access token exists now or could later.
 */
package com.zendetra.analytics.repository

interface AccessTokenProvider {
    suspend fun isAvailable(): Boolean
    suspend fun canBeAvailable(): Boolean
}
