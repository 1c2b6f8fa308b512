/*
 * Converts tokens between the current AuthyToken model, the deprecated builder-made sync token and
 * the network sync response, and builds display asset data from token assets. The two
 * deprecated-model methods mirror each other over their shared fields. Public key status is held
 * as lowercase strings from the companion object on the deprecated and response side, and as an
 * enum on the current side. The Context is used only for the deprecated builder and for
 * AuthyAssetData.fromData.
 */
package com.zendetra.authy.data.token.repository

import android.content.Context
import com.zendetra.authy.data.token.entity.SyncAuthyTokensResponse
import com.zendetra.authy.domain.token.SyncAuthyTokensData
import com.zendetra.authy.models.AuthyAssetData
import com.zendetra.authy.models.data.sync.AuthyToken as DeprecatedAuthyToken
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.authy_token.AuthyTokenAssets
import com.zendetra.data.authy_token.PublicKeyStatus

class ConcreteAuthyTokenMapper(
    private val context: Context,
) : AuthyTokenMapper {

    /**
     * Builds the deprecated token field by field: the deletion date is always cleared, and the
     * token's name is also passed as the asset data label.
     */
    override fun mapToDeprecatedAuthyToken(authyToken: AuthyToken): DeprecatedAuthyToken {

        return DeprecatedAuthyToken.Builder()
            .setContext(context)
            .setDeletionDate(null)
            .setNew(authyToken.isNew)
            .setId(authyToken.tokenId)
            .setAppId(DeprecatedAuthyToken.AppId(authyToken.id))
            .setAssetData(
                AuthyAssetData.fromData(
                    context,
                    authyToken.authyTokenAssets.assetsGroup,
                    authyToken.authyTokenAssets.timerColor,
                    authyToken.authyTokenAssets.backgroundColor,
                    authyToken.authyTokenAssets.labelsColor,
                    authyToken.authyTokenAssets.tokenColor,
                    authyToken.authyTokenAssets.labelShadowColor,
                    authyToken.authyTokenAssets.circleColor,
                    authyToken.authyTokenAssets.circleBackground,
                    authyToken.name,
                )
            )
            .setName(authyToken.name)
            .setSecretKey(authyToken.secretSeed)
            .setVersion(authyToken.version)
            .setSerialId(authyToken.serialId)
            .setDigits(authyToken.digits)
            .setMemberSince(authyToken.memberSince)
            .setPublicKeyStatus(
                when (authyToken.publicKeyStatus) {
                    // Only the LOCKED enum value maps to the locked string; every other value
                    // becomes unlocked.
                    PublicKeyStatus.LOCKED -> LOCKED
                    else -> UNLOCKED
                }
            )
            .setLastCheck(authyToken.lastVerification)
            .setTransactionalOtp(authyToken.transactionalOtp)
            .build().apply {
                // isHidden is assigned on the object after build(), so the source token's value
                // replaces whatever the builder left there.
                isHidden = authyToken.isHidden
            }
    }

    /**
     * Reverse of mapToDeprecatedAuthyToken. The asset group and every asset colour must be
     * non-null on the deprecated token, because each !! throws NullPointerException otherwise.
     */
    override fun mapToAuthyToken(deprecatedAuthyToken: DeprecatedAuthyToken): AuthyToken {
        // Status matching is an exact, case-sensitive comparison with the locked string, so Locked
        // or null becomes UNLOCKED. A null transactionalOtp becomes false.
        return AuthyToken(
            id = deprecatedAuthyToken.appId.appId,
            tokenId = deprecatedAuthyToken.id,
            name = deprecatedAuthyToken.name,
            secretSeed = deprecatedAuthyToken.secretSeed,
            version = deprecatedAuthyToken.version,
            serialId = deprecatedAuthyToken.serialId,
            digits = deprecatedAuthyToken.digits,
            memberSince = deprecatedAuthyToken.memberSince,
            publicKeyStatus = if (deprecatedAuthyToken.publicKeyStatus == LOCKED) PublicKeyStatus.LOCKED else PublicKeyStatus.UNLOCKED,
            transactionalOtp = deprecatedAuthyToken.transactionalOtp ?: false,
            reportedDate = deprecatedAuthyToken.reportedDate,
            authyTokenAssets = AuthyTokenAssets(
                assetsGroup = deprecatedAuthyToken.assetGroup!!,
                timerColor = deprecatedAuthyToken.assetData.timerColor!!,
                backgroundColor = deprecatedAuthyToken.assetData.backgroundColor!!,
                labelsColor = deprecatedAuthyToken.assetData.labelsColor!!,
                tokenColor = deprecatedAuthyToken.assetData.tokenColor!!,
                labelShadowColor = deprecatedAuthyToken.assetData.labelShadowColor!!,
                circleColor = deprecatedAuthyToken.assetData.circleColor!!,
                circleBackground = deprecatedAuthyToken.assetData.circleBackground!!
            ),
            isNew = deprecatedAuthyToken.isNew,
            isHidden = deprecatedAuthyToken.isHidden
        ).apply {
            // lastVerification is not a constructor argument here; it is set afterwards from the
            // deprecated lastCheck.
            lastVerification = deprecatedAuthyToken.lastCheck
        }
    }

    /**
     * Maps each server token into the current model and passes the deleted list through unchanged.
     * Server tokens are always marked not new and not hidden, and tokenId is turned into a String
     * with toString. Status uses the same exact locked match as mapToAuthyToken. Example: a
     * timerColor of only spaces fails isNotBlank, so takeIf yields null and the fixed default
     * replaces it.
     */
    override fun mapToSyncAuthyTokensData(
        syncAuthyTokensResponse: SyncAuthyTokensResponse,
    ): SyncAuthyTokensData =
        SyncAuthyTokensData(
            syncAuthyTokensResponse.authyTokens.map { authyToken ->
                AuthyToken(
                    id = authyToken.id,
                    tokenId = authyToken.tokenId.toString(),
                    name = authyToken.name,
                    secretSeed = authyToken.secretSeed,
                    version = authyToken.version,
                    serialId = authyToken.serialId,
                    digits = authyToken.digits,
                    memberSince = authyToken.memberSince,
                    publicKeyStatus = if (authyToken.publicKeyStatus == LOCKED) PublicKeyStatus.LOCKED else PublicKeyStatus.UNLOCKED,
                    transactionalOtp = authyToken.transactionalOtp ?: false,
                    // Blank or missing colors fall back to the default palette
                    authyTokenAssets = AuthyTokenAssets(
                        assetsGroup = authyToken.assetsGroup,
                        timerColor = authyToken.timerColor?.takeIf { it.isNotBlank() } ?: "#0088c7",
                        backgroundColor = authyToken.backgroundColor?.takeIf { it.isNotBlank() } ?: "#FFFFFF",
                        labelsColor = authyToken.labelsColor?.takeIf { it.isNotBlank() } ?: "#B2B2B2",
                        tokenColor = authyToken.tokenColor?.takeIf { it.isNotBlank() } ?: "#000000",
                        labelShadowColor = authyToken.labelsShadowColor?.takeIf { it.isNotBlank() } ?: "#FFFFFF",
                        circleColor = authyToken.circleColor?.takeIf { it.isNotBlank() } ?: "#C2C2C2",
                        circleBackground = authyToken.circleBackground?.takeIf { it.isNotBlank() } ?: "#F9F9F9"
                    ),
                    isNew = false,
                    isHidden = false
                )
            },
            syncAuthyTokensResponse.deleted
        )

    /**
     * Makes the same AuthyAssetData.fromData call as mapToDeprecatedAuthyToken, but takes the
     * label from the caller, so assets can be rendered without a whole token.
     */
    override fun mapToAuthyAssetData(assets: AuthyTokenAssets, label: String): AuthyAssetData {
        return AuthyAssetData.fromData(
            context,
            assets.assetsGroup,
            assets.timerColor,
            assets.backgroundColor,
            assets.labelsColor,
            assets.tokenColor,
            assets.labelShadowColor,
            assets.circleColor,
            assets.circleBackground,
            label,
        )
    }

    /**
     * Status strings used by both deprecated mappings and by the sync response comparison.
     */
    companion object {
        private const val LOCKED = "locked"
        private const val UNLOCKED = "unlocked"
    }
}
