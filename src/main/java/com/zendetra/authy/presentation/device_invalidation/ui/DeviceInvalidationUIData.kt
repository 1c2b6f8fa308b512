package com.zendetra.authy.presentation.device_invalidation.ui

import androidx.annotation.DrawableRes

/**
 * Display data for the invalidation screen: drawable icon, optional title, message, and button
 * label.
 */
data class DeviceInvalidationUIData(
    @DrawableRes val iconRes: Int,
    val title: String? = null,
    val message: String,
    val buttonText: String
)
