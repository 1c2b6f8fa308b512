/*
 * Holds a replaceable composable that renders the device invalidation screen with fixed sample
 * data.
 */
package com.zendetra.authy.presentation.device_invalidation.ui

import androidx.compose.runtime.Composable
import com.zendetra.authy.R

internal object ComposableSingletons {
    /**
     * Its icon matches the phone-number-changed case built by the activity, but its texts are
     * hard-coded English rather than string resources.
     */
    internal object DeviceInvalidationScreenKt {
        // Sample screen content with fixed texts and a no-op button action
        internal var previewContent: @Composable () -> Unit = {
            DeviceInvalidationScreen(
                data = DeviceInvalidationUIData(
                    iconRes = R.drawable.ic_phone_number_changed,
                    title = "Phone Number Changed",
                    message = "The phone number tied to your Authy account has changed. Please login again.",
                    buttonText = "Login"
                ),
                onButtonClicked = {}
            )
        }
    }
}
