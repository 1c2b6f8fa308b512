/*
 * Describes one stored Authy token; its var fields can be overwritten with previously stored
 * values whenever an update is applied.
 */
package com.zendetra.data.authy_token

data class AuthyTokenDataModel(
    val appId: AppId,
    val assetData: AssetData,
    val assetGroup: String,
    val digits: Int,
    var lastCheck: String,
    val memberSince: Long,
    var publicKeyStatus: String,
    val secretSeed: String,
    val serialId: Long,
    val transactionalOtp: Boolean,
    val version: Int,
    var hidden: Boolean,
    val id: String,
    var isNew: Boolean,
    val name: String,
)
