/*
 * Reveals one row while collapsing all others, and notifies the expand handler unless swipe
 * education is shown.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Callback for revealing/expanding an item; only one item stays revealed.
 */
internal class ExpandRevealedCallback(
    private val revealed: SnapshotStateList<Int>,
    private val index: Int,
    private val showSwipeEducation: Boolean,
    private val onExpanded: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Clearing first keeps at most one row revealed; afterwards the list holds only this
        // index.
        revealed.clear()
        if (index !in revealed) {
            revealed.add(index)
        }
        // When showSwipeEducation is true, the row still opens but onExpanded is skipped.
        if (!showSwipeEducation) {
            onExpanded()
        }
    }
}
