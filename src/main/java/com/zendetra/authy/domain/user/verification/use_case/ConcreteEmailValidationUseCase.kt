/*
 * Implements the email OTP use case. Each OTP method calls the repository inside a cold flow, maps
 * the server message to an EmailValidationResponse and emits it once, and flowOn moves that
 * upstream work onto the injected dispatcher. Countdown requests go straight to Countdown, and
 * skipping only updates two reminder storage flags.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.data.user.verification.repository.EmailValidationRepository
import com.zendetra.authy.domain.user.verification.EmailValidationResponse
import com.zendetra.authy.domain.user.verification.EmailValidationResponseMapper
import com.zendetra.authy.storage.EmailValidationReminderStorage
import com.zendetra.authy.util.Countdown
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ConcreteEmailValidationUseCase(
    private val emailValidationRepository: EmailValidationRepository,
    private val emailValidationReminderStorage: EmailValidationReminderStorage,
    private val countdown: Countdown,
    private val mapper: EmailValidationResponseMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EmailValidationUseCase {

    override fun sendOtp(
        userId: String
    ): Flow<EmailValidationResponse> = flow {
        // Nothing runs until the flow is collected, and each collection calls the repository
        // again, so collecting the same flow twice sends two requests.
        val serverMessage = emailValidationRepository.sendOtp(userId)
        emit(mapper.serverMessageToEmailValidationResponse(serverMessage))
    }.flowOn(dispatcher)

    override fun resendOtp(
        userId: String
    ): Flow<EmailValidationResponse> = flow {
        val serverMessage = emailValidationRepository.resendOtp(userId)
        emit(mapper.serverMessageToEmailValidationResponse(serverMessage))
    }.flowOn(dispatcher)

    override fun verifyOtp(
        userId: String,
        otp: String
    ): Flow<EmailValidationResponse> = flow {
        val serverMessage = emailValidationRepository.verifyOtp(userId, otp)
        emit(mapper.serverMessageToEmailValidationResponse(serverMessage))
    }.flowOn(dispatcher)

    override fun startCountdownToResendVerification(
        seconds: Int
    ): Flow<Int> {
        return countdown.initTimer(seconds)
    }

    /**
     * Sets both flags in one call, so the reminder dialog is switched off whenever validation is
     * marked skipped.
     */
    override fun setEmailValidationSkipped() {
        emailValidationReminderStorage.isEmailValidationSkipped = true
        emailValidationReminderStorage.isEmailValidationDialogToBeShown = false
    }
}
