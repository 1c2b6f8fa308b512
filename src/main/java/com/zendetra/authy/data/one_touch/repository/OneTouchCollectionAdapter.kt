/*
 * Contract for checking OneTouch enablement on a token, and for adding, removing and looking up
 * OneTouch accounts by app id string or serial id.
 */
package com.zendetra.authy.data.one_touch.repository

import com.zendetra.authy.database.OneTouchAccountModel
import com.zendetra.data.authy_token.AuthyToken

interface OneTouchCollectionAdapter {
    fun isOneTouchEnabled(authyToken: AuthyToken): Boolean
    fun add(oneTouchAccountModel: OneTouchAccountModel)
    fun remove(id: String)
    fun getOneTouchAccounts(): List<OneTouchAccountModel>
    fun getOneTouchAccount(id: String): OneTouchAccountModel?
    fun getOneTouchAccount(serialId: Long): OneTouchAccountModel?
}
