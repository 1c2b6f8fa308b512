/*
 * Collapses a revealed row by dropping its index from the shared list.
 */
package com.zendetra.authy.presentation.token.ui.list

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Callback for collapsing an item.
 */
internal class CollapseRevealedCallback(
    private val revealed: SnapshotStateList<Int>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Removes by value, not by position, so an index that is not in the list leaves it
        // unchanged.
        revealed.remove(index)
    }
}
