/*
 * Adapts the three-argument copy callback into a (token, otp) function: each call plays a
 * long-press haptic first, then forwards the token and code together with the current layout.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.zendetra.authy.presentation.token.ui.components.LayoutSwitchState
import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

internal class CopyTokenHandler(
    private val haptic: HapticFeedback,
    private val onCopyToClipboard: (TokenTileItem, String, LayoutSwitchState) -> Unit,
    private val layoutState: MutableState<LayoutSwitchState>
) : (TokenTileItem, String) -> Unit {
    override fun invoke(token: TokenTileItem, otp: String) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        // layoutState.value is read on every invoke, not at construction, so a layout switched
        // after creation is still passed on.
        onCopyToClipboard(token, otp, layoutState.value)
    }
}
