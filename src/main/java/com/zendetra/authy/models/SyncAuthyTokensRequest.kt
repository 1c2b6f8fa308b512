/*
 * Builds a map from tokens: one version entry per token and, when set, a membership date entry.
 */
package com.zendetra.authy.models

import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.util.Log

/**
 * Map containing tokenId -> version and membership date entries
 */
class SyncAuthyTokensRequest(authyTokens: Collection<AuthyToken>) :
        HashMap<String, Any>() {
    init {
        for (authyToken in authyTokens) {
            // Id 42 gives key "vs42" holding the version as text; a repeated id overwrites the
            // earlier entry.
            put("vs" + authyToken.appId.id, authyToken.version.toString() + "")
            if (authyToken.memberSince != null) {
                put(String.format("membership_date[%s]", authyToken.appId.id), authyToken.memberSince!!.toString())
            }
        }
        Log.d("SyncAuthyTokensRequest", this.toString() + "")
    }
}
