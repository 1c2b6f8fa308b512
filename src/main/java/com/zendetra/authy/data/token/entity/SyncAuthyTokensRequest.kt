/*
 * Builds the sync request map from the unlock details, then adds the same per-token version and
 * membership-date entries as SyncAuthyTokenRequest.
 */
package com.zendetra.authy.data.token.entity

import com.zendetra.data.authy_token.AuthyToken

class SyncAuthyTokensRequest(
    authyTokens: Collection<AuthyToken>,
    unlockMethod: String,
    enabledUnlockMethods: List<String>,
    lastUnlockDate: Long?
): HashMap<String, Any>() {
    init {
        put("last_unlock_method_used", unlockMethod)
        // The whole list is stored as one value under this single key.
        put("enabled_unlock_methods[]", enabledUnlockMethods)
        // A null date leaves the key out instead of storing null.
        if (lastUnlockDate != null) put("last_unlock_date", lastUnlockDate)

        authyTokens.forEach {
            put(
                String.format(AUTHY_TOKEN_VERSION_KEY, it.id),
                it.version.toString()
            )
            if (it.memberSince != null) {
                put(
                    String.format(AUTHY_TOKEN_MEMBERSHIP_DATE_KEY, it.id),
                    it.memberSince.toString()
                )
            }
        }
    }
}
