/*
 * An icon button that flips a shared boolean state on each click. It shows the Visibility icon
 * when the state is true and VisibilityOff when false.
 */
package com.zendetra.authy.presentation.backup_password.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun PasswordVisibilityToggleButton(
    isPasswordVisible: MutableState<Boolean>
) {
    val image = if (isPasswordVisible.value) Icons.Outlined.Visibility else Icons.Outlined.VisibilityOff
    // The lambda is created once and reused on recomposition. It reads the state's current value
    // on each click.
    val onClick = remember { { isPasswordVisible.value = !isPasswordVisible.value } }
    IconButton(onClick = onClick) {
        Icon(imageVector = image, contentDescription = "")
    }
}
