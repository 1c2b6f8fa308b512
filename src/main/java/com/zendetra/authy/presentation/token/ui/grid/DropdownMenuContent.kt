package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer

// Lambda: Shows the dropdown menu content
private class DropdownMenuContent(
    private val dropdownMenu: (Composer, Int) -> Unit
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(columnScope: ColumnScope, composer: Composer, changed: Int) {
        // Skip when nothing changed since the last composition
        if ((changed and 0x51) == 16 && composer.skipping) {
            // Skipping must still close the group so the composer's slot state stays consistent.
            composer.skipToGroupEnd()
            return
        }
        // Passing 0 gives no changed-state hints, so the menu compares its own inputs.
        dropdownMenu(composer, 0)
    }
}
