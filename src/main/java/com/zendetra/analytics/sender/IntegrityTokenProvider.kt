/*
 * Offers a nullable token getter and a suspending renewal returning a non-null token.
 */
package com.zendetra.analytics.sender

interface IntegrityTokenProvider {
    fun getToken(): String?
    suspend fun renewToken(): String
}
