/*
 * Converts a device-add network response into the domain AddDeviceInfo by copying four fields.
 */
package com.zendetra.authy.data.token.repository

import com.zendetra.authy.data.device.entity.AddDeviceInfoResponse
import com.zendetra.authy.domain.token.AddDeviceInfo

object AddDeviceInfoMapper {

    fun toAddDeviceInfo(addDeviceInfoResponse: AddDeviceInfoResponse): AddDeviceInfo {
        // Arguments are positional, so their order must match AddDeviceInfo's constructor:
        // confirmation token, IP address, request id, device name.
        return AddDeviceInfo(
            addDeviceInfoResponse.confirmationToken,
            addDeviceInfoResponse.ipAddress,
            addDeviceInfoResponse.requestId,
            addDeviceInfoResponse.deviceName,
        )
    }
}
