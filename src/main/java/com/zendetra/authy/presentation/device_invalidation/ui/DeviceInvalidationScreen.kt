package com.zendetra.authy.presentation.device_invalidation.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout

/**
 * Full screen telling why this device was invalidated, with the logo on top and one button.
 */
@Composable
fun DeviceInvalidationScreen(data: DeviceInvalidationUIData, onButtonClicked: () -> Unit) {
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        DeviceInvalidationConstraintLayout(this, {}, data, onButtonClicked)()
    }
}
