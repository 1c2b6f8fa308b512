/*
 * Renders the search view as animated-visibility content; cancelling flips the shared editable
 * flag, the same one AppBarContent's search button flips, so the two toggle it back and forth.
 */
package com.zendetra.authy.presentation.token.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

internal class SearchBarContent(
    private val searchValue: MutableState<TextFieldValue>,
    private val editable: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope.() -> Unit) {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        SearchView(
            searchValue = searchValue,
            onCancelClick = remember {
                {
                    // remember has no keys, so this lambda stays fixed across recompositions; it
                    // still reads editable at click time through the MutableState.
                    val isEdit = editable.value
                    editable.value = !isEdit
                }
            },
        )
    }
}
