/*
 * Turns the callback-based TwilioVerify client into suspend functions that create, verify, list,
 * update and delete push factors and that read and update their challenges. Each method builds the
 * matching Twilio payload from its arguments and starts the call. It then waits inside
 * suspendCoroutine until onResult or onError fires. onResult resumes with the Twilio result mapped
 * to the app's data models by the as… extensions, or with Unit when no value is needed. onError
 * resumes by throwing the received error in the caller. Nothing is kept between calls except the
 * injected client.
 */
package com.zendetra.data.verify_token

import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel
import com.zendetra.data.verify_token.model.ChallengeListOrder
import com.zendetra.data.verify_token.model.ChallengeStatus
import com.zendetra.data.verify_token.model.FactorType
import com.zendetra.data.verify_token.model.VerifyTokenDataModel
import com.zendetra.data.verify_token.model.asChallengeDataModel
import com.zendetra.data.verify_token.model.asChallengeListDataModel
import com.zendetra.data.verify_token.model.asTwilioVerifyChallengeListOrder
import com.zendetra.data.verify_token.model.asTwilioVerifyChallengeStatus
import com.zendetra.data.verify_token.model.asVerifyTokenDataModel
import com.twilio.verify.TwilioVerify
import com.twilio.verify.models.ChallengeListPayload
import com.twilio.verify.models.PushFactorPayload
import com.twilio.verify.models.UpdatePushChallengePayload
import com.twilio.verify.models.UpdatePushFactorPayload
import com.twilio.verify.models.VerifyPushFactorPayload
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * Every method delegates to the injected TwilioVerify instance, which is this class's only
 * dependency. Because suspendCoroutine does not react to cancellation, a caller stays suspended
 * until one of the callbacks runs.
 */
class TwilioVerifyWrapperImpl @Inject constructor(
    private val twilioVerify: TwilioVerify
) : TwilioVerifyWrapper {

    /**
     * All arguments go unchanged into PushFactorPayload, and a null metadata map is passed on as
     * null. The created factor comes back as a VerifyTokenDataModel. A continuation can be resumed
     * only once, so a second callback would throw IllegalStateException.
     */
    override suspend fun createPushFactor(
        friendlyName: String,
        serviceSid: String,
        identity: String,
        pushToken: String,
        accessToken: String,
        metadata: Map<String, String>?
    ): VerifyTokenDataModel = suspendCoroutine { continuation ->

        twilioVerify.createFactor(
            PushFactorPayload(
                friendlyName = friendlyName,
                serviceSid = serviceSid,
                identity = identity,
                pushToken = pushToken,
                accessToken = accessToken,
                metadata = metadata
            ),
            onResult = {
                continuation.resume(it.asVerifyTokenDataModel())
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

    /**
     * Dispatches on factorType. For PUSH, only the factor sid is wrapped in
     * VerifyPushFactorPayload, and the verified factor is returned through the same
     * asVerifyTokenDataModel mapping that createPushFactor uses.
     */
    override suspend fun verifyFactor(factorType: FactorType, factorSid: String): VerifyTokenDataModel {
        return when(factorType) {
            FactorType.PUSH -> suspendCoroutine { continuation ->
                twilioVerify.verifyFactor(
                    payload = VerifyPushFactorPayload(
                        factorSid = factorSid
                    ),
                    onResult = {
                        continuation.resume(it.asVerifyTokenDataModel())
                    },
                    onError = {
                        continuation.resumeWithException(it)
                    }
                )
            }
            FactorType.TOTP -> {
                TODO()
            }
        }
    }

    /**
     * Maps each factor response one by one and keeps the client's order. If the client returns an
     * empty list, the result is an empty list.
     */
    override suspend fun getAllFactors(): List<VerifyTokenDataModel> = suspendCoroutine { continuation ->
        twilioVerify.getAllFactors(
            onResult = {
                continuation.resume(
                    it.map { verifyFactorResponse -> verifyFactorResponse.asVerifyTokenDataModel() }
                )
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

    /**
     * Sends the new push token for the given factor. The client's result value is ignored, so the
     * call finishes with Unit on success and throws on error.
     */
    override suspend fun updatePushFactor(
        factorSid: String,
        pushToken: String
    ): Unit = suspendCoroutine { continuation ->
        twilioVerify.updateFactor(
            payload = UpdatePushFactorPayload(factorSid = factorSid, pushToken = pushToken),
            onResult = {
                continuation.resume(Unit)
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

    /**
     * Finishes with Unit once the client reports success. A failure in the client comes back to
     * the caller as the thrown error.
     */
    override suspend fun deleteFactor(
        factorSid: String
    ): Unit = suspendCoroutine { continuation ->
        twilioVerify.deleteFactor(
            factorSid = factorSid,
            onResult = {
                continuation.resume(Unit)
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

    /**
     * Converts the app-level status and order to Twilio's types with asTwilioVerifyChallengeStatus
     * and asTwilioVerifyChallengeListOrder. pageSize is passed on as given, and pageToken is
     * passed on as given, including null. The returned page is mapped to a ChallengeListDataModel.
     */
    override suspend fun getAllChallenges(
        factorSid: String,
        pageSize: Int,
        status: ChallengeStatus,
        order: ChallengeListOrder,
        pageToken: String?
    ): ChallengeListDataModel = suspendCoroutine { continuation ->
        twilioVerify.getAllChallenges(
            ChallengeListPayload(
                factorSid = factorSid,
                pageSize = pageSize,
                status = asTwilioVerifyChallengeStatus(status),
                order = asTwilioVerifyChallengeListOrder(order),
                pageToken = pageToken
            ),
            onResult = {
                continuation.resume(it.asChallengeListDataModel())
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

    /**
     * Both sids are passed by name, so the two String parameters cannot be silently swapped even
     * though their order differs from getChallenge's signature.
     */
    override suspend fun getChallenge(
        challengeSid: String,
        factorSid: String
    ): ChallengeDataModel = suspendCoroutine { continuation ->
        twilioVerify.getChallenge(
            challengeSid = challengeSid,
            factorSid = factorSid,
            onResult = {
                continuation.resume(it.asChallengeDataModel())
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

    /**
     * Uses the same status conversion as getAllChallenges. UpdatePushChallengePayload receives
     * factorSid and challengeSid by name, in the opposite order from this method's parameters.
     */
    override suspend fun updateChallenge(
        challengeSid: String,
        factorSid: String,
        status: ChallengeStatus
    ): Unit = suspendCoroutine { continuation ->
        twilioVerify.updateChallenge(
            payload = UpdatePushChallengePayload(
                factorSid = factorSid,
                challengeSid = challengeSid,
                status = asTwilioVerifyChallengeStatus(status)
            ),
            onResult = {
                continuation.resume(Unit)
            },
            onError = {
                continuation.resumeWithException(it)
            }
        )
    }

}
