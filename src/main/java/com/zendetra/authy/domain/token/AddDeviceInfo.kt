/*
 * Immutable value grouping four strings, with equality compared field by field.
 */
package com.zendetra.authy.domain.token

data class AddDeviceInfo(
        val confirmationToken: String,
        val ipAddress: String,
        val requestId: String,
        val deviceName: String
)
