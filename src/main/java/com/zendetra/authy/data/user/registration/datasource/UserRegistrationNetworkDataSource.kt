/*
 * Declares suspending registration calls that format a phone number, check a device's status and
 * create a user.
 */
package com.zendetra.authy.data.user.registration.datasource

import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse

interface UserRegistrationNetworkDataSource {
    suspend fun formatRawPhoneNumber(rawPhoneNumber: String): PhoneFormatResponse
    suspend fun userStatus(countryCode: String, phoneNumber: String, uuid: String): DeviceStatus
    suspend fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String,
        signature: String
    ): CreateUserResponse
}
