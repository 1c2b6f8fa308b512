package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

/**
 * Mirrors the password field's focus into the state that hides the image and title.
 */
internal class FocusChangedHandler(
    private val isFocussedState: MutableState<Boolean>,
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        isFocussedState.value = focusState.isFocused
    }
}
