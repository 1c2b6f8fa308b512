package com.zendetra.authy.presentation.token.ui.list

import com.zendetra.authy.domain.token.use_case.TotpState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Tap on a list tile: an expanded tile only collapses; otherwise the tile is reported as clicked
 * and its current code is copied.
 */
internal fun tokenItemClick(
    isExpanded: Boolean,
    onClick: (TokenTileItem) -> Unit,
    token: TokenTileItem.OtpTokenTileItem,
    onCopyToClipboard: (String) -> Unit,
    onCollapse: () -> Unit,
    totpState: TotpState
): () -> Unit = {
    if (isExpanded) {
        onCollapse()
    } else {
        onClick(token)
        onCopyToClipboard(totpState.otp)
    }
}
