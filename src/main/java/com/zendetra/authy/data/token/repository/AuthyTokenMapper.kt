/*
 * Declares conversions from the sync response to domain data, between the current and deprecated
 * AuthyToken models in both directions, and from token assets plus a label to AuthyAssetData. It
 * also defines the public key status strings.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.token.entity.SyncAuthyTokensResponse
import com.zendetra.authy.domain.token.SyncAuthyTokensData
import com.zendetra.authy.models.AuthyAssetData
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.authy_token.AuthyTokenAssets
import com.zendetra.authy.models.data.sync.AuthyToken as DeprecatedAuthyToken

interface AuthyTokenMapper {
    fun mapToSyncAuthyTokensData(syncAuthyTokensResponse: SyncAuthyTokensResponse): SyncAuthyTokensData

    fun mapToAuthyToken(deprecatedAuthyToken: DeprecatedAuthyToken): AuthyToken

    fun mapToAuthyAssetData(assets: AuthyTokenAssets, label: String): AuthyAssetData

    fun mapToDeprecatedAuthyToken(authyToken: AuthyToken): DeprecatedAuthyToken
}

/**
 * Top-level constants, so any code in the package can use these status values without going
 * through the mapper.
 */
const val lockedPublicKeyStatus = "locked"
const val unlockedPublicKeyStatus = "unlocked"
