/*
 * Maps the error code of a ServerErrorException to a DeviceInvalidationCause, or to null when the
 * code is unknown.
 */
package com.zendetra.authy.models.data.device_invalidation

import com.zendetra.authy.models.exceptions.ServerErrorException

private const val RISKY_DEVICE_ERROR_CODE = "60000"
private const val DEVICE_DELETED_ERROR_CODE = "60092"
private const val PHONE_CHANGED_ERROR_CODE = "60172"
private const val ACCOUNT_DELETED_ERROR_CODE = "60171"

class DeviceInvalidationErrorParser {

    fun parseErrorResponse(error: ServerErrorException): DeviceInvalidationCause? {
        // A null errorCode skips the block and yields null, as does any code that matches none of
        // the four constants.
        return error.errorCode?.let { errorCode ->
            return when (errorCode) {
                RISKY_DEVICE_ERROR_CODE -> DeviceInvalidationCause.RISKY_DEVICE
                DEVICE_DELETED_ERROR_CODE -> DeviceInvalidationCause.DEVICE_REMOVED
                PHONE_CHANGED_ERROR_CODE -> DeviceInvalidationCause.PHONE_NUMBER_CHANGED
                ACCOUNT_DELETED_ERROR_CODE -> DeviceInvalidationCause.ACCOUNT_DELETED
                else -> null
            }
        }
    }
}
