/*
 * Declares the phone and device verification operations, each returning a Flow that callers
 * collect. The two startVerification overloads separate the phone-number route from the device
 * route, and only the device route yields a RegisterNewDeviceResponse.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.domain.Result
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.verification.VerificationPriorityEntity
import com.twilio.verification.external.VerificationStatus
import com.twilio.verification.external.Via
import kotlinx.coroutines.flow.Flow

interface UserVerificationUseCase {

    fun startBroadCastReceiver(): Flow<VerificationStatus>

    /**
     * The phone route sends to the country code and number over the given Via channel; it emits
     * Unit, so only its completion matters.
     */
    fun startVerification(
        countryCode: String,
        phoneNumber: String,
        via: Via
    ): Flow<Unit>

    /**
     * Device route: registers a new device from an authy id and signature.
     */
    fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
        uuid: String
    ): Flow<RegisterNewDeviceResponse>

    fun getVerificationMethods(
        deviceCount: Int,
        multiDevicePushOnly: Boolean
    ): Flow<VerificationPriorityEntity>

    fun newDeviceRequestPolling(
        authyId: String,
        requestId: String,
        signature: String
    ): Flow<Result<StatusResponse>>

    /**
     * pin and verificationToken are both nullable, so either may be omitted.
     */
    fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?
    ): Flow<Int>

    /**
     * Defaults to 30 seconds, the same default as the email validation countdown.
     */
    fun startCountdownToResendVerification(
        seconds: Int = 30
    ): Flow<Int>

    fun checkVerificationPin(
        pin: String
    ): Flow<Unit>

    fun startVerificationBroadcastReceiver(): Flow<VerificationStatus>
}
