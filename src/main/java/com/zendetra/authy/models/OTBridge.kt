package com.zendetra.authy.models

import com.zendetra.authy.data.token.repository.TokensCollectionAdapter
import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection
import com.zendetra.authy.models.tokens.Token
import com.zendetra.authy.models.tokens.TokenType
import com.zendetra.authy.util.Log
import com.zendetra.onetouch.models.ApprovalRequest

/**
 * Bridge between the Authy Token world and the OneTouch world
 *
 *  The Main job of the OTBridge is to :
 *
 *  1. Fetch a OneTouch account for a (AuthyToken) token object
 *
 *  2. Fetch an AuthyToken for a (OneTouch) [OneTouchAccountModel] or [ApprovalRequest]
 *
 * @param oneTouchAccountCollection - collection of oneTouchAccounts for helping to fetch [OneTouchAccountModel]s
 * @param storageCoordinator - Coordinator from AuthyToken world, for giving access to fetch tokens
 */
@Deprecated(
    """deprecated from inception, don't use this class, it's not meant to be used, don't
  even try to understand it.
 
  Ok, so seriously this class is only a temporary place to hold some binding code between the
  Token and OneTouch worlds"""
)
open class OTBridge(
    private val oneTouchAccountCollection: OneTouchAccountCollection,
    private val storageCoordinator: TokensCollectionAdapter
) {

    @Deprecated("")
    fun isOneTouchEnabled(
        appId: AuthyToken.AppId?
    ): Boolean {
        // Enabled just means an account exists for this AppId.
        return getAccount(appId) != null
    }

    @Deprecated("")
    fun getAccount(token: Token): OneTouchAccountModel? {
        // Only authy-type tokens carry an AppId; the cast depends on this check, and other types
        // have no account.
        if (token.type === TokenType.authy) {
            return getAccount((token as AuthyToken).appId)
        }
        return null
    }

    open fun getAccount(
        appId: AuthyToken.AppId?
    ):OneTouchAccountModel?
    {
        // Logs the account list, or 0 when the list is null.
        Log.d("Accounts: " + (oneTouchAccountCollection.list ?: 0))
        return oneTouchAccountCollection.findByAppId(appId)
    }

    /**
     * Clears every OneTouch account, not just one token's.
     */
    fun removeOneTouchAccounts() {
        oneTouchAccountCollection.removeAll()
    }

    open fun getAccounts(): List<OneTouchAccountModel>? {
        return oneTouchAccountCollection.list
    }

    open fun isOneTouchEnabled(token: Token): Boolean {
        return getAccount(token) != null
    }

    open suspend fun getToken(approvalRequest: ApprovalRequest): Token? {
        var serialId : Long? = approvalRequest.serialId

        // No account for this serial ID means no token can be resolved.
        val oneTouchAccountModel = oneTouchAccountCollection.findBySerialId(serialId)
                ?: return null

        // The account's AppId is the only link into the token store.
        val id = oneTouchAccountModel.appId.appId

        // Now try to refer the other side (Token world)
        return storageCoordinator.getTokenById(id)

    }

    open suspend fun getToken(oneTouchAccountModel: OneTouchAccountModel): Token? {
        val id = oneTouchAccountModel.appId.appId
        return storageCoordinator.getTokenById(id)
    }

    open suspend fun getToken(id: AuthyToken.AppId?): AuthyToken? {
        // Throws on a null id; a token that is not an AuthyToken gives null instead of failing.
        return storageCoordinator.getTokenById(id!!.appId) as? AuthyToken
    }
}
