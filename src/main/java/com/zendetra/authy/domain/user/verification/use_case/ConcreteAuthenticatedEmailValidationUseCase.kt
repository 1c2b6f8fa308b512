/*
 * Runs each passcode step as a cold flow that calls the repository, maps the ServerMessage to an
 * EmailValidationResponse and emits it once. Repository calls take the user id from userIdProvider
 * and run on the injected dispatcher, while the countdown is handed straight to Countdown.
 */
package com.zendetra.authy.domain.user.verification.use_case

import com.zendetra.authy.data.user.verification.repository.AuthenticatedEmailValidationRepository
import com.zendetra.authy.domain.user.verification.EmailValidationResponse
import com.zendetra.authy.domain.user.verification.EmailValidationResponseMapper
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Countdown

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The dispatcher defaults to Dispatchers.IO; passing a different one, such as a test dispatcher,
 * moves every repository call onto it.
 */
class ConcreteAuthenticatedEmailValidationUseCase(
    private val authenticatedEmailValidationRepository: AuthenticatedEmailValidationRepository,
    private val userIdProvider: UserIdProvider,
    private val emailValidationResponseMapper: EmailValidationResponseMapper,
    private val countdown: Countdown,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : AuthenticatedEmailValidationUseCase {

    override fun sendOtp(
        userId: String,
        emailType: String,
        emailId: String
    ): Flow<EmailValidationResponse> {
        // Nothing runs until the flow is collected, and each collection calls the repository
        // again; exceptions from the call are not caught and reach the collector.
        return flow {
            // The userId argument is not passed on; the repository gets userIdProvider.id, and a
            // null id throws NullPointerException once the flow is collected.
            val serverMessage = authenticatedEmailValidationRepository.sendOtp(
                userId = userIdProvider.id!!,
                emailType = emailType,
                emailId = emailId
            )
            val emailValidationResponse = emailValidationResponseMapper
                .serverMessageToEmailValidationResponse(serverMessage)

            // flowOn moves the repository call and the mapping onto the dispatcher, while the
            // collector receives the value in its own context.
            emit(emailValidationResponse)
        }.flowOn(dispatcher)
    }

    override fun resendOtp(
        userId: String,
        emailType: String,
        emailId: String
    ): Flow<EmailValidationResponse> {
        return flow {
            // Follows the same pattern as sendOtp, using the provider's id for one call and
            // emitting one mapped result.
            val serverMessage = authenticatedEmailValidationRepository.resendOtp(
                userId = userIdProvider.id!!,
                emailType = emailType,
                emailId = emailId
            )
            val emailValidationResponse = emailValidationResponseMapper
                .serverMessageToEmailValidationResponse(serverMessage)

            emit(emailValidationResponse)
        }.flowOn(dispatcher)
    }

    override fun verifyOtp(
        userId: String,
        emailType: String,
        emailId: String,
        otp: String,
        optIn: Boolean
    ): Flow<EmailValidationResponse> {
        return flow {
            // otp and optIn pass through unchanged alongside the provider's id.
            val serverMessage = authenticatedEmailValidationRepository.verifyOtp(
                userId = userIdProvider.id!!,
                emailType = emailType,
                emailId = emailId,
                otp = otp,
                optIn = optIn
            )
            val emailValidationResponse = emailValidationResponseMapper
                .serverMessageToEmailValidationResponse(serverMessage)

            emit(emailValidationResponse)

        }.flowOn(dispatcher)
    }

    override fun startCountdownToResendVerification(seconds: Int): Flow<Int> {
        // No flowOn is applied here, so the timer runs in whatever context Countdown and the
        // collector provide.
        return countdown.initTimer(seconds)
    }
}
