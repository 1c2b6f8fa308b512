/*
 * Turns a token collection into a flat string map, where each token adds its version under a key
 * built from its id.
 */
package com.zendetra.authy.data.token.entity

import com.zendetra.data.authy_token.AuthyToken

class SyncAuthyTokenRequest(authyTokens: Collection<AuthyToken>): HashMap<String, Any>() {
    init {
        authyTokens.forEach {
            put(
                String.format(AUTHY_TOKEN_VERSION_KEY, it.id),
                it.version.toString()
            )
            // A token with no memberSince gets no membership-date key, and a repeated id
            // overwrites the earlier entries.
            if (it.memberSince != null) {
                put(
                    String.format(AUTHY_TOKEN_MEMBERSHIP_DATE_KEY, it.id),
                    it.memberSince.toString()
                )
            }
        }
    }
}
