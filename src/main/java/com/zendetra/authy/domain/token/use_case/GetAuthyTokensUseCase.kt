/*
 * Contract for loading Authy tokens; hidden ones are filtered by default.
 */
package com.zendetra.authy.domain.token.use_case

import com.zendetra.data.authy_token.AuthyToken

interface GetAuthyTokensUseCase {
    suspend operator fun invoke(filterHidden: Boolean = true): List<AuthyToken>
}
