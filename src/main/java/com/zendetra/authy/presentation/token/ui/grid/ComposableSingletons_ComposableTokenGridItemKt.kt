/*
 * Holds five composable lambdas that are identical to one another. Each one draws
 * EditAndDeleteDropdownAction with empty edit and delete callbacks, so choosing either entry has
 * no effect.
 */
package com.zendetra.authy.presentation.token.ui.grid

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
object ComposableSingletons_ComposableTokenGridItemKt {
    /**
     * Each property is initialized once along with the object, so every read returns the same
     * lambda instance.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        EditAndDeleteDropdownAction(
            onEdit = {},
            onDelete = {},
        )
    }
    internal val `lambda-2`: @Composable () -> Unit = {
        EditAndDeleteDropdownAction(
            onEdit = {},
            onDelete = {},
        )
    }
    internal val `lambda-3`: @Composable () -> Unit = {
        EditAndDeleteDropdownAction(
            onEdit = {},
            onDelete = {},
        )
    }
    internal val `lambda-4`: @Composable () -> Unit = {
        EditAndDeleteDropdownAction(
            onEdit = {},
            onDelete = {},
        )
    }
    /**
     * The five bodies are copies of each other, so a change to one leaves the other four
     * unchanged.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        EditAndDeleteDropdownAction(
            onEdit = {},
            onDelete = {},
        )
    }
}
