/*
 * Authy app built from a sync token plus a logo bitmap; its uniqueId comes from the token's appId.
 */
package com.zendetra.authy.apps.entity

import android.graphics.Bitmap

import com.zendetra.authy.models.data.sync.AuthyToken

data class ExistingAuthyApp(val token: AuthyToken, override val logoImage: Bitmap?) : AuthyApp(
        token.id,
        token.name,
        token.secretSeed,
        token.digits,
        token.serialId,
        logoImage,
        token.appId.appId
)
