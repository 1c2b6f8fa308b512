/*
 * Implements the registration network data source by passing each call unchanged to
 * UserRegistrationApi. Results and thrown errors come straight from the API, with no caching,
 * mapping or local state.
 */
package com.zendetra.authy.data.user.registration.datasource

import com.zendetra.authy.api.apis.UserRegistrationApi
import com.zendetra.authy.models.data.CreateUserResponse
import com.zendetra.authy.models.data.DeviceStatus
import com.zendetra.authy.models.data.PhoneFormatResponse

class ConcreteUserRegistrationNetworkDataSource(
    private val userRegistrationApi: UserRegistrationApi
) : UserRegistrationNetworkDataSource {
    override suspend fun formatRawPhoneNumber(rawPhoneNumber: String): PhoneFormatResponse =
        userRegistrationApi.formatRawPhoneNumber(rawPhoneNumber)

    /**
     * The country code, phone number and uuid are passed through in the same order.
     */
    override suspend fun userStatus(countryCode: String, phoneNumber: String, uuid: String): DeviceStatus =
        userRegistrationApi.userStatus(countryCode, phoneNumber, uuid)

    /**
     * All four sign-up values, including the signature, are forwarded as given.
     */
    override suspend fun createUser(
        countryCode: String,
        phoneNumber: String,
        email: String,
        signature: String
    ): CreateUserResponse = userRegistrationApi.createUser(countryCode, phoneNumber, email, signature)
}
