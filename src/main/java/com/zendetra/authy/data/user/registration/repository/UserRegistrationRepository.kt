/*
 * Declares registration calls as Flows for phone number formatting, device status checking and
 * user creation, each parameterised by its response model type.
 */
package com.zendetra.authy.data.user.registration.repository

import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse

import kotlinx.coroutines.flow.Flow

interface UserRegistrationRepository {
    fun formatRawPhoneNumber(rawPhoneNumber: String): Flow<PhoneFormatResponse>
    fun userStatus(countryCode: String, phoneNumber: String, uuid: String): Flow<DeviceStatus>
    fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String,
        signature: String
    ): Flow<CreateUserResponse>
}
