// Stand-in for the Verify SDK (not served): keeps push factors and their challenges in SharedPreferences.
package com.twilio.verify

import android.content.Context
import com.auth0.android.jwt.JWT
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.twilio.verify.models.Challenge
import com.twilio.verify.models.ChallengeDetails
import com.twilio.verify.models.ChallengeList
import com.twilio.verify.models.ChallengeListOrder
import com.twilio.verify.models.ChallengeListPayload
import com.twilio.verify.models.ChallengeStatus
import com.twilio.verify.models.Factor
import com.twilio.verify.models.FactorStatus
import com.twilio.verify.models.FactorType
import com.twilio.verify.models.Metadata
import com.twilio.verify.models.PushFactorPayload
import com.twilio.verify.models.UpdatePushChallengePayload
import com.twilio.verify.models.UpdatePushFactorPayload
import com.twilio.verify.models.VerifyPushFactorPayload
import java.util.Date
import java.util.UUID

interface TwilioVerify {
    fun createFactor(payload: PushFactorPayload, onResult: (Factor) -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun verifyFactor(payload: VerifyPushFactorPayload, onResult: (Factor) -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun updateFactor(payload: UpdatePushFactorPayload, onResult: (Factor) -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun getAllFactors(onResult: (List<Factor>) -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun deleteFactor(factorSid: String, onResult: () -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun getChallenge(challengeSid: String, factorSid: String, onResult: (Challenge) -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun getAllChallenges(payload: ChallengeListPayload, onResult: (ChallengeList) -> Unit, onError: (TwilioVerifyException) -> Unit)
    fun updateChallenge(payload: UpdatePushChallengePayload, onResult: () -> Unit, onError: (TwilioVerifyException) -> Unit)

    class Builder(private val context: Context) {
        // build() gives the local SharedPreferences store, so no call below reaches the Verify
        // API, which the SDK's client talks to over the network.
        fun build(): TwilioVerify = TwilioVerifyStore(context)
    }
}

/**
 * Factors and challenges live in one SharedPreferences file; [createChallenge] is the service's side
 * (a challenge sent to a factor), for a tester or the stand-in server.
 */
class TwilioVerifyStore(context: Context) : TwilioVerify {
    private val preferences = context.applicationContext.getSharedPreferences("twilio_verify", Context.MODE_PRIVATE)
    private val gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, JsonSerializer<Date> { date, _, _ -> JsonPrimitive(date.time) })
        .registerTypeAdapter(Date::class.java, JsonDeserializer { json, _, _ -> Date(json.asLong) })
        .create()

    private fun factors(): MutableList<Factor> =
        gson.fromJson(preferences.getString("factors", "[]"), object : TypeToken<MutableList<Factor>>() {}.type)

    private fun challenges(): MutableList<Challenge> =
        gson.fromJson<MutableList<Challenge>>(preferences.getString("challenges", "[]"), object : TypeToken<MutableList<Challenge>>() {}.type)
            .onEach { if (it.status == ChallengeStatus.Pending && it.expirationDate.before(Date())) it.status = ChallengeStatus.Expired }

    private fun save(factors: List<Factor>, challenges: List<Challenge>) {
        preferences.edit().putString("factors", gson.toJson(factors)).putString("challenges", gson.toJson(challenges)).apply()
    }

    private fun newSid(prefix: String) = prefix + UUID.randomUUID().toString().replace("-", "")

    private inline fun <T> run(onError: (TwilioVerifyException) -> Unit, block: () -> T, onResult: (T) -> Unit) {
        val result = synchronized(this) {
            try {
                block()
            } catch (e: TwilioVerifyException) {
                onError(e)
                return
            }
        }
        onResult(result)
    }

    private fun factor(factors: List<Factor>, factorSid: String) =
        factors.firstOrNull { it.sid == factorSid } ?: throw TwilioVerifyException("Factor not found: $factorSid")

    override fun createFactor(payload: PushFactorPayload, onResult: (Factor) -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            if (payload.accessToken.isBlank() || payload.serviceSid.isBlank() || payload.identity.isBlank()) {
                throw TwilioVerifyException("Invalid factor payload")
            }
            // No key pair is created or registered here, unlike the SDK, which binds a push factor
            // to a key pair it keeps in the Android Keystore. The account sid is read from the
            // access token's subject claim and is empty when that token does not parse as a JWT.
            val accountSid = runCatching { JWT(payload.accessToken).subject }.getOrNull() ?: ""
            val factor = Factor(newSid("YF"), payload.friendlyName, accountSid, payload.serviceSid, payload.identity,
                FactorType.PUSH, FactorStatus.Unverified, Date(), payload.metadata, payload.pushToken)
            save(factors() + factor, challenges())
            factor
        }, onResult)

    override fun verifyFactor(payload: VerifyPushFactorPayload, onResult: (Factor) -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            val factors = factors()
            factor(factors, payload.factorSid).also { it.status = FactorStatus.Verified; save(factors, challenges()) }
        }, onResult)

    override fun updateFactor(payload: UpdatePushFactorPayload, onResult: (Factor) -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            val factors = factors()
            factor(factors, payload.factorSid).also { it.pushToken = payload.pushToken; save(factors, challenges()) }
        }, onResult)

    override fun getAllFactors(onResult: (List<Factor>) -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, { factors() }, onResult)

    override fun deleteFactor(factorSid: String, onResult: () -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            val factors = factors()
            factors.remove(factor(factors, factorSid))
            save(factors, challenges().filter { it.factorSid != factorSid })
        }, { onResult() })

    override fun getChallenge(challengeSid: String, factorSid: String, onResult: (Challenge) -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            factor(factors(), factorSid)
            challenges().firstOrNull { it.sid == challengeSid && it.factorSid == factorSid }
                ?: throw TwilioVerifyException("Challenge not found: $challengeSid")
        }, onResult)

    override fun getAllChallenges(payload: ChallengeListPayload, onResult: (ChallengeList) -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            factor(factors(), payload.factorSid)
            val all = challenges().filter { it.factorSid == payload.factorSid && (payload.status == null || it.status == payload.status) }
                .sortedBy { it.createdAt }
                .let { if (payload.order == ChallengeListOrder.Desc) it.reversed() else it }
            val pageSize = payload.pageSize.coerceAtLeast(1)
            // Page tokens here are page numbers written as text, whereas the SDK takes its tokens
            // from the Verify API. For example, with pageSize 10 and 25 matching challenges, no
            // token gives items 0 to 9 with next "1". Token "2" gives items 20 to 24 with previous
            // "1" and next null, since 30 is not below 25. A token that is not a number falls back
            // to page 0.
            val page = payload.pageToken?.toIntOrNull() ?: 0
            val challenges = all.drop(page * pageSize).take(pageSize)
            ChallengeList(challenges, Metadata(page, pageSize,
                if (page > 0) (page - 1).toString() else null,
                if ((page + 1) * pageSize < all.size) (page + 1).toString() else null))
        }, onResult)

    override fun updateChallenge(payload: UpdatePushChallengePayload, onResult: () -> Unit, onError: (TwilioVerifyException) -> Unit) =
        run(onError, {
            val factors = factors()
            if (factor(factors, payload.factorSid).status != FactorStatus.Verified) {
                throw TwilioVerifyException("Factor not verified: ${payload.factorSid}")
            }
            val challenges = challenges()
            val challenge = challenges.firstOrNull { it.sid == payload.challengeSid && it.factorSid == payload.factorSid }
                ?: throw TwilioVerifyException("Challenge not found: ${payload.challengeSid}")
            if (challenge.status != ChallengeStatus.Pending) {
                throw TwilioVerifyException("Challenge is ${challenge.status}, not pending")
            }
            if (payload.status != ChallengeStatus.Approved && payload.status != ChallengeStatus.Denied) {
                throw TwilioVerifyException("Challenge can only be approved or denied")
            }
            // Only the stored status changes here. The SDK instead signs the answer with the
            // factor's key and sends it to the Verify API.
            challenge.status = payload.status
            save(factors, challenges)
        }, { onResult() })

    /** The service side: sends a pending challenge to a factor and returns its sid. */
    fun createChallenge(factorSid: String, details: ChallengeDetails, hiddenDetails: Map<String, String>?, expirationDate: Date): String =
        synchronized(this) {
            val factors = factors()
            factor(factors, factorSid)
            val challenge = Challenge(newSid("YC"), details, hiddenDetails, factorSid, ChallengeStatus.Pending, Date(), expirationDate)
            save(factors, challenges() + challenge)
            challenge.sid
        }
}
