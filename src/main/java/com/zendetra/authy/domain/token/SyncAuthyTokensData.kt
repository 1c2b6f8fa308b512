/*
 * Read-only list of tokens plus deleted token ids, which may be null.
 */
package com.zendetra.authy.domain.token

import com.zendetra.data.authy_token.AuthyToken

data class SyncAuthyTokensData(
        val authyTokens: List<AuthyToken>,
        val deletedTokenIds: List<String>?,
)
