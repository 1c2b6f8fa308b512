/*
 * Reasons a device stops being valid, as mapped from server error codes.
 */
package com.zendetra.authy.models.data.device_invalidation

enum class DeviceInvalidationCause {
        DEVICE_REMOVED,
        RISKY_DEVICE,
        PHONE_NUMBER_CHANGED,
        ACCOUNT_DELETED,
}
