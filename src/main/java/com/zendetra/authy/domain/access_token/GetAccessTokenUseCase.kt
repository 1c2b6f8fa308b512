/*
 * Exposes AccessTokenRepository.storedAccessToken as a callable use case and returns the stored
 * value unchanged, null included.
 */
package com.zendetra.authy.domain.access_token

import com.zendetra.authy.data.access_token.AccessTokenRepository
import javax.inject.Inject

class GetAccessTokenUseCase @Inject constructor(
    private val accessTokenRepository: AccessTokenRepository,
) {
    operator fun invoke(): String? {
        return accessTokenRepository.storedAccessToken
    }
}
