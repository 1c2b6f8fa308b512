/*
 * Converts app tokens and token tiles into the analytics library's Token models. Authenticator and
 * Authy kinds get their typed subclass with the matching TokenType, and any other kind falls back
 * to a plain Token built from its id and null. Both mappings use the same kinds, but they read
 * different fields, so the same token can produce different analytics data depending on where it
 * is reported.
 */
package com.zendetra.authy.models.analytics.events

import com.zendetra.analytics.events.models.Token
import com.zendetra.analytics.events.models.TokenType
import com.zendetra.authy.models.AuthenticatorToken
import com.zendetra.authy.models.data.sync.AuthyToken
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Authenticator tokens keep their own accountType and logo, and Authy tokens carry their name and
 * serialId. Tokens of any other subclass reach the else branch.
 */
fun com.zendetra.authy.models.tokens.Token.toAnalyticsToken(): Token =
    when(this) {
        is AuthenticatorToken -> com.zendetra.analytics.events.models.AuthenticatorToken(
            id = id,
            type = TokenType.authenticator,
            accountType = accountType,
            logo = logo
        )
        is AuthyToken -> com.zendetra.analytics.events.models.AuthyToken(
            id = id,
            type = TokenType.authy,
            name = name,
            serialId = serialId
        )
        else -> Token(id, null)
    }

/**
 * Unlike the model mapping above, AuthyToken is built here without a serialId. OTP and encrypted
 * tiles both report the fixed subtype "authenticator" and use the tile logo's name.
 */
fun TokenTileItem.toAnalyticsToken(): Token =
    when (this) {
        is TokenTileItem.AuthyTokenTileItem -> com.zendetra.analytics.events.models.AuthyToken(
            id = uniqueId,
            type = TokenType.authy,
            name = name
        )
        is TokenTileItem.OtpTokenTileItem,
        is TokenTileItem.EncryptedTokenTileItem -> com.zendetra.analytics.events.models.AuthenticatorToken(
            id = uniqueId,
            type = TokenType.authenticator,
            accountType = "authenticator",
            logo = tokenTileLogo.value.name
        )
        else -> Token(uniqueId, null)
    }
