/*
 * An access token counts as available when the use case returns a non-empty string; a null or
 * empty result, or any thrown Exception, gives false.
 */
package com.zendetra.authy.models.analytics.authentication

import com.zendetra.analytics.repository.AccessTokenProvider
import com.zendetra.authy.domain.access_token.GetAccessTokenUseCase

import javax.inject.Inject

class ConcreteAccessTokenProvider @Inject constructor(
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
): AccessTokenProvider {
    override suspend fun isAvailable(): Boolean {
        return try { getAccessTokenUseCase.invoke().isNullOrEmpty().not() }
        catch (e: Exception) { false }
    }

    /**
     * Runs the same check as isAvailable, fetching the token again on each call.
     */
    override suspend fun canBeAvailable(): Boolean {
        return try { getAccessTokenUseCase.invoke().isNullOrEmpty().not() }
        catch (e: Exception) { false }
    }
}
