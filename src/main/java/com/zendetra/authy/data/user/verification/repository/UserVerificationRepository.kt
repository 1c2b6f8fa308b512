/*
 * Defines the verification contract. Most operations return a Flow of a response model, while the
 * jwt overload of startVerification and checkVerificationPin return nothing.
 */
package com.zendetra.authy.data.user.verification.repository

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.DeviceRegistrationData
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.data.VerificationToken
import com.twilio.verification.external.Via
import kotlinx.coroutines.flow.Flow

interface UserVerificationRepository {
    fun getAuthenticationToken(phoneNumber: String, via: Via): Flow<VerificationToken>
    fun startVerification(jwt: String, via: Via)
    /**
     * Overloads the jwt form. The two take different via types and have different return types, so
     * the argument types decide which one is called.
     */
    fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
        uuid: String
    ): Flow<RegisterNewDeviceResponse>

    fun checkVerificationPin(pin: String)
    /**
     * Either pin or verificationToken may be null.
     */
    fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?,
        uuid: String
    ): Flow<DeviceRegistrationData>

    fun newDeviceRequestStatus(
        authyId: String,
        requestId: String,
        signature: String
    ): Flow<StatusResponse>
}
