/*
 * Click handler that passes the tile and its current one-time code to the onCopyToClipboard
 * callback.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.runtime.State
import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

class CopyOtpClick(private val onCopyToClipboard: (TokenTileItem, String) -> Unit, private val token: TokenTileItem, private val totpState: State<TotpState>) : () -> Unit {
    override fun invoke() {
        // The state is read on each click, so the latest otp is sent.
        onCopyToClipboard(token, totpState.value.otp)
    }
}
