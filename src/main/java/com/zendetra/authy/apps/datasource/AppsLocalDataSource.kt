/*
 * Looks up a stored AuthyToken by serial id by delegating to the injected TokensCollection; the
 * result may be null.
 */
package com.zendetra.authy.apps.datasource

import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.tokens.TokensCollection

import javax.inject.Inject

class AppsLocalDataSource @Inject constructor(
    private val tokensCollection: TokensCollection) {

    fun getAuthyApp(serialId: Long): AuthyToken? = tokensCollection.findBySerialId(serialId)
}
