/*
 * Implements OneTouchCollectionAdapter by delegating to a shared OneTouchAccountCollection and
 * OTBridge. String ids are wrapped as the sync-model AuthyToken.AppId before each lookup.
 * Data-layer AuthyToken values are converted by the mapper before the bridge checks them.
 */
package com.zendetra.authy.data.one_touch.repository

import com.zendetra.authy.data.token.repository.AuthyTokenMapper
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.OTBridge
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.data.authy_token.AuthyToken

class ConcreteOneTouchCollectionAdapter(
    private val otBridge: OTBridge,
    private val oneTouchCollection: OneTouchAccountCollection,
    private val authyTokenMapper: AuthyTokenMapper,
) : OneTouchCollectionAdapter {
    override fun isOneTouchEnabled(authyToken: AuthyToken): Boolean {
        // The bridge is given the deprecated token form that the mapper produces, not the token
        // passed in.
        val mappedTokenToDeprecated = authyTokenMapper.mapToDeprecatedAuthyToken(authyToken)
        return otBridge.isOneTouchEnabled(mappedTokenToDeprecated)
    }

    override fun add(oneTouchAccountModel: OneTouchAccountModel) {
        oneTouchCollection.add(oneTouchAccountModel)
    }

    override fun remove(id: String) {
        // If no account matches the id, remove does nothing and raises no error.
        val account = oneTouchCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(id))
        account?.let {
            oneTouchCollection.remove(it)
        }
    }

    override fun getOneTouchAccounts(): List<OneTouchAccountModel> {
        // A null collection list becomes an empty list, so callers never receive null.
        return oneTouchCollection.list ?: emptyList()
    }

    override fun getOneTouchAccount(id: String): OneTouchAccountModel? {
        return oneTouchCollection.findByAppId(com.zendetra.authy.models.data.sync.AuthyToken.AppId(id))
    }

    override fun getOneTouchAccount(serialId: Long): OneTouchAccountModel? {
        return oneTouchCollection.findBySerialId(serialId)
    }
}
