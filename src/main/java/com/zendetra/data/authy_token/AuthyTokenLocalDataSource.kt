/*
 * Defines create, update, delete, lookup and list operations for persisted Authy token records.
 */
package com.zendetra.data.authy_token

interface AuthyTokenLocalDataSource {
    fun create(authyTokenDataModel: AuthyTokenDataModel)
    fun update(authyTokenDataModel: AuthyTokenDataModel)
    fun delete(vararg ids: String)
    fun findById(id: String): AuthyTokenDataModel?
    fun getAll(): List<AuthyTokenDataModel>
}
