/*
 * Contract for phone-based device verification. It covers getting a token for a phone number over
 * a chosen channel, starting verification, completing it with an optional pin or code, and
 * querying a new-device request's status.
 */
package com.zendetra.authy.data.user.verification.datasource

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via

interface UserVerificationNetworkDataSource {

    suspend fun getAuthenticationToken(phoneNumber: String, via: Via): VerificationToken

    suspend fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
        uuid: String
    ): RegisterNewDeviceResponse

    /**
     * Both pin and verificationCode may be null, and the contract leaves open which one a caller
     * supplies.
     */
    suspend fun completeVerification(
        authyId: String,
        pin: String?,
        verificationCode: String?,
        uuid: String
    ): DeviceRegistrationData

    suspend fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): StatusResponse

}
