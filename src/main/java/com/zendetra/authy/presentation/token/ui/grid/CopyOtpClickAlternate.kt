/*
 * Acts exactly like CopyOtpClick: on click it passes the tile and the otp in totpState to
 * onCopyToClipboard.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.runtime.State
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

class CopyOtpClickAlternate(private val onCopyToClipboard: (TokenTileItem, String) -> Unit, private val token: TokenTileItem, private val totpState: State<TotpState>) : () -> Unit {
    override fun invoke() {
        // The otp is read at click time, not when the handler is built.
        onCopyToClipboard(token, totpState.value.otp)
    }
}
