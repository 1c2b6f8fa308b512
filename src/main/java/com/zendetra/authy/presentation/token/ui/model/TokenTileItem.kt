/*
 * Models the tiles of a token list as a closed set of variants that share an id, a name, an
 * optional username, a logo flow and new/copy flags. The id, name and new flag fulfil Sorted. Logo
 * and OTP state are held as StateFlows, so later values arrive through the flows an item keeps
 * rather than through new items.
 */
package com.zendetra.authy.presentation.token.ui.model

import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.domain.tokens.Sorted
import kotlinx.coroutines.flow.StateFlow

sealed class TokenTileItem(
    override val uniqueId: String,
    override val name: String,
    open val username: String?,
    open val tokenTileLogo: StateFlow<TokenTileLogo>,
    override val isNew: Boolean,
    open val isCopyState: Boolean
) : Sorted {

    /**
     * Verify tiles never carry a username or copy state; they are fixed to null and false.
     */
    data class VerifyTokenTileItem(
        override val uniqueId: String,
        override val name: String,
        override val tokenTileLogo: StateFlow<TokenTileLogo>,
        override val isNew: Boolean = false
    ) : TokenTileItem(
        uniqueId = uniqueId,
        name = name,
        username = null,
        tokenTileLogo = tokenTileLogo,
        isNew = isNew,
        isCopyState = false,
    )


    /**
     * This class is open and not a data class, so its equality is by identity unless a data
     * subclass redefines it.
     */
    open class OtpTokenTileItem(
        override val uniqueId: String,
        override val name: String,
        override val username: String?,
        override val tokenTileLogo: StateFlow<TokenTileLogo>,
        open val totpState: StateFlow<TotpState>,
        override val isNew: Boolean = false,
        override val isCopyState: Boolean,
    ) : TokenTileItem(
        uniqueId = uniqueId,
        name = name,
        username = username,
        tokenTileLogo = tokenTileLogo,
        isNew = isNew,
        isCopyState = isCopyState,
    ) {
        /**
         * Copies an item with new flags and shares its flows. The result is always a plain
         * OtpTokenTileItem, so passing an AuthyTokenTileItem drops transactionalOtp and the
         * subtype.
         */
        constructor(
            otpTokenTileItem: OtpTokenTileItem,
            isNew: Boolean,
            isCopyState: Boolean
        ) : this(
            otpTokenTileItem.uniqueId,
            otpTokenTileItem.name,
            otpTokenTileItem.username,
            otpTokenTileItem.tokenTileLogo,
            otpTokenTileItem.totpState,
            isNew,
            isCopyState
        )
    }

    /**
     * Passes a null username to the parent; transactionalOtp exists only on this variant.
     */
    data class AuthyTokenTileItem(
        override val uniqueId: String,
        override val name: String,
        override val tokenTileLogo: StateFlow<TokenTileLogo>,
        override val totpState: StateFlow<TotpState>,
        val transactionalOtp: Boolean,
        override val isNew: Boolean = false,
        override val isCopyState: Boolean
    ) : OtpTokenTileItem(
        uniqueId = uniqueId,
        name = name,
        username = null,
        tokenTileLogo = tokenTileLogo,
        totpState = totpState,
        isNew = isNew,
        isCopyState = isCopyState
    )

    /**
     * Encrypted tiles take no OTP state and always report isNew and isCopyState as false.
     */
    data class EncryptedTokenTileItem(
        override val uniqueId: String,
        override val name: String,
        override val username: String?,
        override val tokenTileLogo: StateFlow<TokenTileLogo>
    ) : TokenTileItem(
        uniqueId = uniqueId,
        name = name,
        username = username,
        tokenTileLogo = tokenTileLogo,
        isCopyState = false,
        isNew = false,
    )
}
