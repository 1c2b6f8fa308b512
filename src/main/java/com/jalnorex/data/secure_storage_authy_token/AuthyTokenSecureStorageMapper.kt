/*
 * Converts AuthyToken domain objects to and from AuthyTokenEntity rows so the repository can store
 * them in the database. Nullable token fields are written as non-null values: a missing secret
 * seed or last-verification date becomes an empty string, and the status enum becomes one of two
 * string constants. mapFromDataBaseEntity reverses each of these encodings, so the two methods
 * must keep the same date pattern and constants.
 */
package com.jalnorex.data.secure_storage_authy_token

import com.zendetra.common.utils.toDate
import com.zendetra.common.utils.toString
import com.zendetra.data.authy_token.AuthyToken
import com.zendetra.data.authy_token.AuthyTokenAssets
import com.zendetra.data.authy_token.PublicKeyStatus
import com.zendetra.database.entity.AppIdEntity
import com.zendetra.database.entity.AssetDataEntity
import com.zendetra.database.entity.AuthyTokenEntity
import java.util.Date

object AuthyTokenSecureStorageMapper {

    /**
     * The token's id becomes the AppIdEntity key that repository lookups and deletes use, while
     * tokenId goes into the entity's own id field.
     */
    fun mapToDataBaseEntity(authyToken: AuthyToken): AuthyTokenEntity {
        // Only PublicKeyStatus.LOCKED is written as lockedPublicKeyStatus; every other status
        // value is written as unlockedPublicKeyStatus.
        return AuthyTokenEntity(
            appId = AppIdEntity(authyToken.id),
            assetData = AssetDataEntity(
                assetsGroup = authyToken.authyTokenAssets.assetsGroup,
                backgroundColor = authyToken.authyTokenAssets.backgroundColor,
                circleBackgroundColor = authyToken.authyTokenAssets.circleBackground,
                circleColor = authyToken.authyTokenAssets.circleColor,
                labelShadowColor = authyToken.authyTokenAssets.labelShadowColor,
                labelColor = authyToken.authyTokenAssets.labelsColor,
                timerColor = authyToken.authyTokenAssets.timerColor,
                tokenColor = authyToken.authyTokenAssets.tokenColor,
                tokenLabel = authyToken.authyTokenAssets.labelsColor
            ),
            digits = authyToken.digits,
            assetGroup = authyToken.authyTokenAssets.assetsGroup,
            lastCheck = authyToken.lastVerification?.toString("EEE, dd MMM yyyy HH:mm:ss zzz") ?: "",
            memberSince = authyToken.memberSince,
            publicKeyStatus = if (authyToken.publicKeyStatus == PublicKeyStatus.LOCKED) lockedPublicKeyStatus else unlockedPublicKeyStatus,
            secretSeed = authyToken.secretSeed ?: "",
            serialId = authyToken.serialId,
            transactionalOtp = authyToken.transactionalOtp,
            version = authyToken.version,
            hidden = authyToken.isHidden,
            reportedDate = authyToken.reportedDate,
            name = authyToken.name,
            isNew = authyToken.isNew,
            id = authyToken.tokenId,
        )
    }

    fun mapFromDataBaseEntity(entity: AuthyTokenEntity): AuthyToken {
        // The stored publicKeyStatus reads back as LOCKED only when it equals
        // lockedPublicKeyStatus; any other string, including an unexpected one, becomes UNLOCKED.
        // An empty secretSeed becomes null again.
        val authyToken = AuthyToken(
            id = entity.appId.appId,
            tokenId = entity.id,
            name = entity.name,
            secretSeed = if(entity.secretSeed.isNotEmpty()) entity.secretSeed else null,
            version = entity.version,
            serialId = entity.serialId,
            digits = entity.digits.toInt(),
            publicKeyStatus = if (entity.publicKeyStatus == lockedPublicKeyStatus) PublicKeyStatus.LOCKED else PublicKeyStatus.UNLOCKED,
            transactionalOtp = entity.transactionalOtp,
            reportedDate = entity.reportedDate,
            memberSince = entity.memberSince,
            authyTokenAssets = AuthyTokenAssets(
                assetsGroup = entity.assetData.assetsGroup,
                backgroundColor = entity.assetData.backgroundColor,
                circleBackground = entity.assetData.circleBackgroundColor,
                circleColor = entity.assetData.circleColor,
                labelShadowColor = entity.assetData.labelShadowColor,
                labelsColor = entity.assetData.labelColor,
                timerColor = entity.assetData.timerColor,
                tokenColor = entity.assetData.tokenColor,
            ),
            isNew = entity.isNew,
            isHidden = entity.hidden
        )

        // The date is parsed after construction and inside try, so a malformed lastCheck leaves
        // lastVerification null instead of failing the whole read. Any exception from toDate is
        // dropped.
        var lastVerification: Date? = null
        try {
            // An empty string is what mapToDataBaseEntity stores for a null date, so it maps
            // straight back to null without being parsed.
            if(entity.lastCheck.isNotEmpty()) {
                lastVerification = entity.lastCheck.toDate("EEE, dd MMM yyyy HH:mm:ss zzz")
            }
        } catch (e: Exception) {
            //noop
        }

        authyToken.lastVerification = lastVerification

        return authyToken
    }

}
