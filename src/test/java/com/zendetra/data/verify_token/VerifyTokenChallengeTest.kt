package com.zendetra.data.verify_token

import androidx.test.core.app.ApplicationProvider
import com.twilio.verify.TwilioVerify
import com.twilio.verify.TwilioVerifyException
import com.twilio.verify.TwilioVerifyStore
import com.twilio.verify.models.ChallengeDetails
import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRemoteDataSourceImpl
import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepositoryImpl
import com.zendetra.data.verify_token.model.ChallengeStatus
import com.zendetra.data.verify_token.model.FactorStatus
import com.zendetra.data.verify_token.model.FactorType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

// VerifyTokenRepositoryImpl needs VerifyTokenDao, whose Room _Impl is not in the build: the factor is
// made through the wrapper, the challenge answered through the challenge repository.
@RunWith(RobolectricTestRunner::class)
class VerifyTokenChallengeTest {
    private val sdk = TwilioVerify.Builder(ApplicationProvider.getApplicationContext()).build() as TwilioVerifyStore
    private val wrapper = TwilioVerifyWrapperImpl(sdk)
    private val challenges = VerifyTokenChallengeRepositoryImpl(VerifyTokenChallengeRemoteDataSourceImpl(wrapper))

    private fun pendingChallenge(factorSid: String) =
        sdk.createChallenge(factorSid, ChallengeDetails("Log in?", emptyList(), null), null, Date(System.currentTimeMillis() + 60_000))

    @Test
    fun challengeToVerifiedFactorIsApproved() = runBlocking {
        val factor = wrapper.createPushFactor("phone", "VA1", "user", "push", "access", null)
        assertEquals(FactorStatus.VERIFIED, wrapper.verifyFactor(FactorType.PUSH, factor.sid).status)
        val challengeSid = pendingChallenge(factor.sid)
        assertEquals(ChallengeStatus.PENDING, challenges.get(challengeSid, factor.sid)?.status)
        challenges.update(challengeSid, factor.sid, ChallengeStatus.APPROVED)
        assertEquals(ChallengeStatus.APPROVED, challenges.get(challengeSid, factor.sid)?.status)
    }

    @Test
    fun challengeToUnverifiedFactorIsRefused() = runBlocking {
        val factor = wrapper.createPushFactor("phone", "VA1", "user", "push", "access", null)
        val challengeSid = pendingChallenge(factor.sid)
        val result = runCatching { challenges.update(challengeSid, factor.sid, ChallengeStatus.DENIED) }
        assertTrue(result.exceptionOrNull() is TwilioVerifyException)
        assertEquals(ChallengeStatus.PENDING, challenges.get(challengeSid, factor.sid)?.status)
    }
}
