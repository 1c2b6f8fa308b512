package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.runtime.snapshots.SnapshotStateList

// Lambda: Dismisses the dropdown menu when requested
private class DropdownMenuDismiss(
    private val dropdownMenuVisible: SnapshotStateList<Int>,
    private val index: Int
) : () -> Unit {
    override fun invoke() {
        // Removes the entry equal to index, not the entry at that position; if absent, nothing
        // happens.
        dropdownMenuVisible.remove(index)
    }
}
