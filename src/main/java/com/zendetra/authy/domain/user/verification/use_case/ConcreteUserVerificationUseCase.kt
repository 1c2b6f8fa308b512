/*
 * Runs the user verification steps for phone sign-up and device registration. It builds the list
 * of verification methods to offer, starts verification by getting a token and then starting
 * verification with it, and polls the status of a new-device request until it is no longer
 * pending. It also checks a PIN and completes verification, which stores the new device
 * registration and restores tokens. Most methods hand work to the repository, the broadcast
 * receiver or the countdown, and several run that work on the injected dispatcher. In
 * completeVerification the old user id is read before the new one is saved.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository
import com.zendetra.authy.domain.Result
import com.zendetra.authy.domain.device_invalidation.DeviceRestorationUseCase
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.StatusResponse
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.tasks.registration.RequestTimedOutException
import com.zendetra.authy.models.verification.ShowMode
import com.zendetra.authy.models.verification.VerificationPriorityEntity
import com.zendetra.authy.util.Countdown
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.zendetra.common.utils.Log
import com.twilio.verification.external.VerificationStatus
import com.twilio.verification.external.Via
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry

/**
 * The dispatcher defaults to Dispatchers.IO, and flowOn applies it to the flows built here; the
 * pass-through methods do not apply it.
 */
class ConcreteUserVerificationUseCase(
    private val userVerificationRepository: UserVerificationRepository,
    private val deviceHelper: DeviceHelper2,
    private val twilioVerificationBroadcastReceiver: TwilioVerificationBroadcastReceiver,
    private val authyDataProviderFactory: AuthyDataProvider.Factory,
    private val userIdProvider: UserIdProvider,
    private val countdown: Countdown,
    private val signUpRegistrationLocalDataSource: SignUpRegistrationLocalDataSource,
    private val deviceRestorationUseCase: DeviceRestorationUseCase,
    private val featureFlagUsecase: FeatureFlagUsecase,
    private val masterTokenAdapter: MasterTokenAdapter,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : UserVerificationUseCase {

    private val authenticationMethodConfigKey = "authentication_method"

    /**
     * With at least one device, push comes first, and multiDevicePushOnly cuts the list down to
     * push alone. With no devices, push is left out and the flag is ignored. For example,
     * deviceCount 2 with the flag false gives PUSH, WHATS_APP, SMS, CALL, and deviceCount 0 gives
     * WHATS_APP, SMS, CALL.
     */
    override fun getVerificationMethods(
        deviceCount: Int,
        multiDevicePushOnly: Boolean
    ): Flow<VerificationPriorityEntity> {
        return flow {
            emit(
                if (deviceCount > 0) {
                    if (multiDevicePushOnly) {
                        VerificationPriorityEntity(
                            ShowMode.SHOW_ALL, listOf(
                                VerificationMethod.PUSH,
                            )
                        )
                    } else {
                        VerificationPriorityEntity(
                            ShowMode.SHOW_ALL,
                            listOf(
                                VerificationMethod.PUSH,
                                VerificationMethod.WHATS_APP,
                                VerificationMethod.SMS,
                                VerificationMethod.CALL,
                            )
                        )
                    }
                } else {
                    VerificationPriorityEntity(
                        ShowMode.SHOW_ALL,
                        listOf(
                            VerificationMethod.WHATS_APP,
                            VerificationMethod.SMS,
                            VerificationMethod.CALL,
                        )
                    )
                },
            )
        }.flowOn(dispatcher)

    }

    override fun startVerification(
        countryCode: String,
        phoneNumber: String,
        via: Via
    ): Flow<Unit> {
        return flow {
            // Each token the token flow emits starts one verification and then emits one Unit, so
            // callers get one Unit per token.
            userVerificationRepository.getAuthenticationToken(
                phoneNumber = getFormattedPhoneNumber(countryCode, phoneNumber),
                via = via,
            ).collect { authenticationToken ->
                userVerificationRepository.startVerification(
                    jwt = authenticationToken.jwtToken,
                    via = via,
                )
                emit(Unit)
            }
        }.flowOn(dispatcher)
    }


    private fun getFormattedPhoneNumber(countryCode: String, phoneNumber: String): String {
        // The parts are joined with no separator: country code "1" and number "5550100" give
        // "15550100".
        return countryCode + phoneNumber
    }

    override fun startVerification(
        authyId: String,
        signature: String,
        via: UserVerificationApi.PinType,
        uuid: String
    ): Flow<RegisterNewDeviceResponse> {
        // This returns the repository flow as it is, with no dispatcher switch and no mapping.
        return userVerificationRepository.startVerification(authyId, signature, via, uuid)
    }

    /**
     * This returns the same receiver flow as startBroadCastReceiver.
     */
    override fun startVerificationBroadcastReceiver(): Flow<VerificationStatus> {
        return twilioVerificationBroadcastReceiver.startBroadcastReceiver()
    }

    override fun startCountdownToResendVerification(seconds: Int): Flow<Int> {
        return countdown.initTimer(seconds)
    }

    override fun newDeviceRequestPolling(
        authyId: String,
        requestId: String,
        signature: String
    ): Flow<Result<StatusResponse>> {
        // Pending responses are retried every 2 seconds; once retries run out they become a timeout error.
        return userVerificationRepository.newDeviceRequestStatus(authyId, requestId, signature)
            .map<StatusResponse, Result<StatusResponse>> {
                // Throwing here turns a pending status into a failure that retry can act on.
                if (it.isPending) throw PendingRequestException()
                Result.Success(it)
            }
            .retry(200) { cause ->
                if (cause is PendingRequestException) {
                    // retry collects the repository flow again from the start, so with 200 retries
                    // two seconds apart, polling lasts at least 400 seconds before it times out.
                    delay(2000)
                    true
                } else {
                    // Any other error is not retried and passes straight to catch.
                    false
                }
            }
            .catch {
                if (it is PendingRequestException) {
                    // Only a status that is still pending after the last retry reaches this point.
                    emit(Result.Error(RequestTimedOutException()))
                } else {
                    // Errors are wrapped as Result.Error, so the flow completes normally instead
                    // of throwing to the collector.
                    emit(Result.Error(it))
                }
            }
            .flowOn(dispatcher)
    }

    override fun checkVerificationPin(pin: String): Flow<Unit> {
        return flow {
            // Nothing runs until the flow is collected; if this call throws, no Unit is emitted
            // and the exception reaches the collector.
            userVerificationRepository.checkVerificationPin(pin)
            emit(Unit)
        }.flowOn(dispatcher)
    }

    override fun completeVerification(
        authyId: String,
        pin: String?,
        verificationToken: String?
    ): Flow<Int> {
        // The device UUID is sent with the PIN or verification token, and the registration the
        // server returns supplies the id, secret seed and new authy id used below.
        return userVerificationRepository.completeVerification(
            authyId = authyId,
            pin = pin,
            verificationToken = verificationToken,
            uuid = deviceHelper.getDeviceUuid()
        ).map { deviceRegistration ->
            val authyDataProvider = authyDataProviderFactory.create(
                "AuthyAppData",
                deviceRegistration.id,
                deviceRegistration.secretSeed
            )

            // The old id must be read here, before saveId overwrites it. A failed restore is
            // logged and counted as 0, and a null result also counts as 0, so registration still
            // completes.
            val tokensRestoredCount = try {
                deviceRestorationUseCase.restoreUnuploadedTokens(
                    oldAuthyId = userIdProvider.getId(),
                    newAuthyId = deviceRegistration.authyId,
                ).first() ?: 0
            } catch (restoreException: java.lang.Exception) {
                Log.logException(restoreException)
                0
            }

            // toInt throws NumberFormatException for a non-numeric id, and that exception
            // propagates out of the flow.
            userIdProvider.saveId(deviceRegistration.authyId.toInt())
            masterTokenAdapter.setData(authyDataProvider!!)
            // The invalidated flag is cleared only after the new id and master token data have
            // been stored.
            userIdProvider.setInvalidated(false)

            // Saved sign-up registration data is cleared once the device is registered.
            signUpRegistrationLocalDataSource.clearData()

            // The number of restored tokens is the value the flow emits.
            tokensRestoredCount
        }
    }

    override fun startBroadCastReceiver(): Flow<VerificationStatus> {
        return twilioVerificationBroadcastReceiver.startBroadcastReceiver()
    }

    /**
     * Within this class, only newDeviceRequestPolling throws it and catches it. It never reaches
     * callers as an exception, because catch turns it into RequestTimedOutException.
     */
    class PendingRequestException : Exception()
}
