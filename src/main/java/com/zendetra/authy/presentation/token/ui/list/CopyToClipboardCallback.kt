/*
 * Forwards a copy request for one tile after collapsing every revealed row, so no row stays
 * expanded.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.zendetra.authy.presentation.token.ui.model.TokenTileItem

/**
 * Callback for copy to clipboard; collapses all revealed items first.
 */
internal class CopyToClipboardCallback(
    private val revealed: SnapshotStateList<Int>,
    private val onCopyToClipboard: (TokenTileItem, String) -> Unit,
    private val item: TokenTileItem
) : (String) -> Unit {
    override fun invoke(code: String) {
        // Clearing first means the copied row and any other open rows close before the handler
        // runs.
        revealed.clear()
        onCopyToClipboard(item, code)
    }
}
