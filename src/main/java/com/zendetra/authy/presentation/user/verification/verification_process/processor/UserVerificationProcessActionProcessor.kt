/*
 * Turns the verification screen's view actions into flows of view results for push, WhatsApp, SMS
 * and call verification. A start action merges several independent flows: the start request for
 * the chosen method, a status receiver for SMS and call, a resend countdown and the list of
 * offered methods. A pin action runs one flow chosen by method, which either completes the
 * registration or checks the pin. The push and WhatsApp start requests and the push poll share one
 * lazily created salt, so each request made by one processor instance sends the same value. Each
 * flow catches its own failures and turns them into error results or only logs them.
 */
package com.zendetra.authy.presentation.user.verification.verification_process.processor

import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.base_mvi.presentation.processor.ActionProcessor
import com.zendetra.authy.domain.Result
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod
import com.zendetra.authy.extensions.throwableErrorMessage
import com.zendetra.authy.extensions.toReadableError
import com.zendetra.authy.models.data.RegisterNewDeviceResponse
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewAction
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewModel
import com.zendetra.authy.presentation.user.verification.verification_process.mvi.UserVerificationProcessViewResult
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.LogHelper
import com.zendetra.common.cryptography.Cryptography
import com.twilio.verification.external.Via
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transform

/**
 * The processor is injected with the use case, the cryptography helper that supplies the salt, and
 * DeviceHelper2, which provides the device UUID sent with push and WhatsApp start requests.
 */
class UserVerificationProcessActionProcessor @Inject constructor(
    internal val userVerificationUseCase: UserVerificationUseCase,
    private val cryptoHelper: Cryptography,
    private val deviceHelper: DeviceHelper2
) : ActionProcessor<UserVerificationProcessViewAction, UserVerificationProcessViewResult> {

    // Random salt generated on first use and shared by the verification and polling requests
    private val signature: String by lazy { cryptoHelper.generateRandomSalt() }

    /**
     * After toReadableError, a ServerErrorException keeps both its server message and its error
     * code. Any other error carries only its readable message and no code.
     */
    private fun buildStartingVerificationErrorResult(throwable: Throwable): UserVerificationProcessViewResult.StartingVerificationErrorResult {
        val errorResponse = throwable.toReadableError()

        return if (errorResponse is ServerErrorException) {
            UserVerificationProcessViewResult.StartingVerificationErrorResult(errorResponse.errorMessage, errorResponse.errorCode)
        } else {
            UserVerificationProcessViewResult.StartingVerificationErrorResult(message = errorResponse.throwableErrorMessage)
        }
    }

    /**
     * Each action yields one cold flow. The when has no else branch, so it must cover every action
     * subtype, and a new action type needs its own branch here.
     */
    override fun actionToResult(viewAction: UserVerificationProcessViewAction): Flow<UserVerificationProcessViewResult> {
        return when (viewAction) {
            is UserVerificationProcessViewAction.StartVerificationAction -> startVerification(viewAction.verificationProcessData)
            is UserVerificationProcessViewAction.ValidateVerificationPinAction -> validateVerificationPin(
                viewAction.verificationPin,
                viewAction.userId,
                viewAction.verificationMethod
            )
        }
    }

    /**
     * flattenMerge collects the inner flows concurrently, so their order in flowOf does not fix
     * the order of results; the method list may arrive before VerificationStartedResult. Each
     * inner flow catches its own errors, so a failing branch completes quietly instead of
     * cancelling its siblings.
     */
    private fun startVerification(verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData): Flow<UserVerificationProcessViewResult> {

        return when (verificationProcessData.verificationMethod) {
            VerificationMethod.PUSH -> flowOf(
                pushVerification(verificationProcessData),
                startResendTimer(verificationProcessData.verificationMethod),
                getVerificationMethods(
                    verificationProcessData.verificationMethod,
                    verificationProcessData.deviceCount,
                    verificationProcessData.isMultiDevicePushOnly
                )
            ).flattenMerge()

            VerificationMethod.WHATS_APP -> flowOf(
                startWhatsAppVerification(verificationProcessData),
                startResendTimer(verificationProcessData.verificationMethod),
                getVerificationMethods(
                    verificationProcessData.verificationMethod,
                    verificationProcessData.deviceCount,
                    verificationProcessData.isMultiDevicePushOnly
                )
            ).flattenMerge()


            // SMS and CALL add a fourth flow that turns incoming verification statuses into
            // results while the start request runs.
            VerificationMethod.SMS, VerificationMethod.CALL -> flowOf(
                startSmsOrCallVerification(verificationProcessData),
                startBroadcastReceiverForSmsOrCall(verificationProcessData),
                startResendTimer(verificationProcessData.verificationMethod),
                getVerificationMethods(
                    verificationProcessData.verificationMethod,
                    verificationProcessData.deviceCount,
                    verificationProcessData.isMultiDevicePushOnly
                )
            ).flattenMerge()
        }
    }

    /**
     * Polling needs the requestId from the start response, so it can only begin after the start
     * flow's first value. If that flow ends empty, first() throws and the catch below turns the
     * exception into a start-error result.
     */
    private fun pushVerification(verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData): Flow<UserVerificationProcessViewResult> {
        return flow {
            val response = userVerificationUseCase.startVerification(
                verificationProcessData.userId,
                signature,
                UserVerificationApi.PinType.push,
                deviceHelper.getDeviceUuid()
            ).first()

            // This is emitted before polling begins, so the screen shows the started state while
            // the poll is running.
            emit(
                UserVerificationProcessViewResult.VerificationStartedResult(
                    VerificationMethod.PUSH,
                    verificationProcessData.countryCode,
                    verificationProcessData.phoneNumber
                )
            )

            // Only the first polling value is forwarded. If startPolling ends without emitting
            // anything, first() throws here, and that exception also becomes a start-error result.
            emit(startPolling(verificationProcessData, response).first())
        }.onStart {
            LogHelper.d("Push verification on start")
            // The loading result puts the push method into the state that the screen renders by.
            PushVerificationFlow().invoke(this)
        }.catch { e ->
            emit(buildStartingVerificationErrorResult(e))
        }
    }

    /**
     * The countdown flow is created when startVerification is called, not when the result flow is
     * collected. Failures are only logged, so a broken countdown produces no result and leaves the
     * other merged flows running.
     */
    private fun startResendTimer(verificationMethod: VerificationMethod): Flow<UserVerificationProcessViewResult> {
        val resendCountdown = userVerificationUseCase.startCountdownToResendVerification()
        return flow {
            resendCountdown.collect(ResendTimerCollector(this, verificationMethod))
        }.catch {
            LogHelper.d("failure")
        }
    }

    private fun getVerificationMethods(
        currentVerificationMethod: VerificationMethod,
        deviceCount: Int,
        multiDevicePushOnly: Boolean
    ): Flow<UserVerificationProcessViewResult> {
        // Like the timer, the methods flow is obtained eagerly from the device count and the
        // push-only flag. It is handed on together with the current method, and its errors are
        // only logged.
        val verificationMethods = userVerificationUseCase.getVerificationMethods(deviceCount, multiDevicePushOnly)

        return flow {
            VerificationMethodsTransform(verificationMethods, currentVerificationMethod).invoke(this)
        }.catch {
            LogHelper.d("failure")
        }
    }

    /**
     * Makes one status request for the push registration identified by requestId and sends the
     * same salt that the start request used.
     */
    private fun startPolling(
        verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData,
        registerNewDeviceResponse: RegisterNewDeviceResponse
    ): Flow<UserVerificationProcessViewResult> {
        return flow {
            val response =
                userVerificationUseCase.newDeviceRequestPolling(
                    verificationProcessData.userId,
                    registerNewDeviceResponse.requestId,
                    signature
                )
                    .first()

            if (response is Result.Success) {
                val statusResponse = response.data
                // An accepted request carries a registration pin, which completes verification
                // through the same call that a WhatsApp pin uses. The returned device id ends the
                // flow with a completed result.
                if (statusResponse.isAccepted) {
                    val deviceId = userVerificationUseCase.completeVerification(
                        verificationProcessData.userId,
                        statusResponse.registrationPin,
                        null
                    ).first()
                    emit(UserVerificationProcessViewResult.CompletedVerificationResult(deviceId))
                } else {
                    emit(UserVerificationProcessViewResult.DeviceRejectedResult)
                }
            } else if (response is Result.Error) {
                emit(UserVerificationProcessViewResult.ErrorResult(response.error.toReadableError()))
            }
        }.catch { e ->
            StartPollingErrorHandler().invoke(this, e)
        }
    }

    /**
     * Unlike push, the start response is drained with collect() and ignored. The started result
     * follows only once the start flow completes, and the pin then arrives later through
     * ValidateVerificationPinAction.
     */
    private fun startWhatsAppVerification(verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData): Flow<UserVerificationProcessViewResult> {
        return flow<UserVerificationProcessViewResult> {
            userVerificationUseCase.startVerification(
                verificationProcessData.userId,
                signature,
                UserVerificationApi.PinType.whatsapp,
                deviceHelper.getDeviceUuid()
            ).collect()

            emit(
                UserVerificationProcessViewResult.VerificationStartedResult(
                    VerificationMethod.WHATS_APP,
                    verificationProcessData.countryCode,
                    verificationProcessData.phoneNumber
                )
            )

        }.onStart {
            LogHelper.d("whats app verification on start")
        }.catch { e ->
            emit(buildStartingVerificationErrorResult(e))
        }
    }

    /**
     * SMS and CALL start through a phone-number based call instead of the user id and salt used by
     * push and WhatsApp.
     */
    private fun startSmsOrCallVerification(verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData): Flow<UserVerificationProcessViewResult> {
        return flow<UserVerificationProcessViewResult> {
            // The channel comes from the chosen method, so one path serves both SMS and CALL.
            userVerificationUseCase.startVerification(
                countryCode = verificationProcessData.countryCode,
                phoneNumber = verificationProcessData.phoneNumber,
                via = if (verificationProcessData.verificationMethod == VerificationMethod.SMS) Via.SMS else Via.CALL
            ).collect()

            LogHelper.d("Start sms or call: Success")
            emit(
                UserVerificationProcessViewResult.VerificationStartedResult(
                    verificationProcessData.verificationMethod,
                    verificationProcessData.countryCode,
                    verificationProcessData.phoneNumber
                )
            )
        }.onStart {
            LogHelper.d("Start ${verificationProcessData.verificationMethod} verification on start")
        }.catch { e ->
            emit(buildStartingVerificationErrorResult(e))
        }
    }

    /**
     * A failure in the receiver flow ends only this branch with an ErrorResult, and the other
     * merged start flows keep running.
     */
    private fun startBroadcastReceiverForSmsOrCall(verificationProcessData: UserVerificationProcessViewModel.VerificationProcessData): Flow<UserVerificationProcessViewResult> {
        return flow {
            // This stays subscribed for as long as the receiver flow keeps emitting; each status
            // becomes one view result.
            userVerificationUseCase.startBroadCastReceiver().collect(
                VerificationStatusCollector(this, verificationProcessData, this@UserVerificationProcessActionProcessor)
            )
        }.catch {
            emit(
                UserVerificationProcessViewResult.ErrorResult(
                    it.toReadableError()
                )
            )
        }
    }

    private fun validateVerificationPin(
        pin: String,
        userId: String,
        verificationMethod: VerificationMethod
    ): Flow<UserVerificationProcessViewResult> {
        return when (verificationMethod) {
            // For SMS and CALL, this flow emits nothing when the check succeeds, and only a failed
            // check produces a result here.
            VerificationMethod.SMS, VerificationMethod.CALL -> {
                flow<UserVerificationProcessViewResult> {
                    userVerificationUseCase.checkVerificationPin(pin).collect()
                }.onStart {
                    LogHelper.d("Validate $verificationMethod pin on start")
                }.catch { e ->
                    emit(
                        UserVerificationProcessViewResult.ErrorResult(
                            e.toReadableError()
                        )
                    )
                }
            }

            VerificationMethod.WHATS_APP -> {
                // The WhatsApp pin is passed straight in as the registration pin, with the same
                // null third argument that push completion uses.
                flow<UserVerificationProcessViewResult> {
                    val deviceId = userVerificationUseCase.completeVerification(
                        userId,
                        pin,
                        null
                    ).first()
                    LogHelper.d("Validate whats app pin: Success")
                    emit(
                        UserVerificationProcessViewResult.CompletedVerificationResult(deviceId)
                    )
                }.onStart {
                    LogHelper.d("Validate whats app pin on start")
                }.catch { e ->
                    LogHelper.d("Validate whats app pin error")
                    emit(
                        UserVerificationProcessViewResult.ErrorResult(
                            e.toReadableError()
                        )
                    )
                }
            }

            else -> {
                // Push completes through polling rather than a typed pin, so PUSH and any other
                // method not matched above just yield IdleResult.
                flowOf(UserVerificationProcessViewResult.IdleResult)
            }
        }
    }
}
