package com.zendetra.authy_ui_components

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Annotation that shows Compose UI Previews that cover as many screen size as possible.
 * These are mostly useful for previewing different layouts for different screen sizes.
 */
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.NEXUS_5,
    apiLevel = 29,
    name = "Nexus 5 (Android 10, API 29)",
)
/**
 * No apiLevel is set on this entry or the plain tablet one, so both render at the preview tool's
 * default level.
 */
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.PHONE,
    name = "Phone by default (Android 4.4, API 19)",
)
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.NEXUS_7_2013,
    apiLevel = 29,
    name = "Nexus 7 (Android 10, API 29)",
)
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.TABLET,
    name = "Tablet by default (Android 4.4, API 19)",
)
@Preview(
    showSystemUi = true,
    showBackground = true,
    device = Devices.PIXEL_TABLET,
    apiLevel = 34,
    name = "Pixel Tablet (Android 14, API 34)",
)

annotation class DevicePreviews
