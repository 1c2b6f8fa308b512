/*
 * Turns stored authenticator and Authy tokens into the tile models the token list shows. The
 * caller supplies the logo and TOTP state as StateFlows, which go into the tile unchanged, so the
 * tile reflects whatever those flows later emit. Authenticator tokens use localId as the tile's
 * uniqueId, while Authy tokens use id. Authy tiles carry transactionalOtp but no username.
 */
package com.zendetra.authy.presentation.token.ui

import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem
import com.zendetra.authy.presentation.token.ui.model.TokenTileLogo
import com.zendetra.data.authenticator_token.AuthenticatorToken
import com.zendetra.data.authy_token.AuthyToken
import kotlinx.coroutines.flow.StateFlow

/**
 * The two mapToTokenTileItem overloads are chosen by the type of the first argument. Both set
 * isCopyState to false, so every new tile starts outside the copy state. The encrypted mapping
 * takes no TOTP state and sets neither isNew nor isCopyState.
 */
object TokenTileItemMapper {
    // AuthenticatorToken -> TokenTileItem.OtpTokenTileItem
    fun mapToTokenTileItem(
        authenticatorToken: AuthenticatorToken,
        tokenTileLogo: StateFlow<TokenTileLogo>,
        totpState: StateFlow<TotpState>,
    ): TokenTileItem =
        TokenTileItem.OtpTokenTileItem(
            uniqueId = authenticatorToken.localId,
            name = authenticatorToken.name,
            username = authenticatorToken.username,
            tokenTileLogo = tokenTileLogo,
            totpState = totpState,
            isNew = authenticatorToken.isNew,
            isCopyState = false
        )

    // AuthenticatorToken -> TokenTileItem.EncryptedTokenTileItem
    fun mapToEncryptedTokenTileItem(
        authenticatorToken: AuthenticatorToken,
        tokenTileLogo: StateFlow<TokenTileLogo>,
    ): TokenTileItem =
        TokenTileItem.EncryptedTokenTileItem(
            uniqueId = authenticatorToken.localId,
            name = authenticatorToken.name,
            username = authenticatorToken.username,
            tokenTileLogo = tokenTileLogo
        )

    // AuthyToken -> TokenTileItem.AuthyTokenTileItem
    fun mapToTokenTileItem(
        authyToken: AuthyToken,
        tokenTileLogo: StateFlow<TokenTileLogo>,
        totpState: StateFlow<TotpState>,
    ): TokenTileItem =
        TokenTileItem.AuthyTokenTileItem(
            uniqueId = authyToken.id,
            name = authyToken.name,
            tokenTileLogo = tokenTileLogo,
            totpState = totpState,
            transactionalOtp = authyToken.transactionalOtp,
            isNew = authyToken.isNew,
            isCopyState = false
        )
}
