/*
 * Drives Verify push factors and challenges end to end. The tokens repository creates and verifies
 * a factor, the SDK itself creates a pending challenge for it, and the challenge is answered
 * either through the challenge repository or through VerifyTokenChallengeActivity. Both
 * repositories go through one TwilioVerifyWrapperImpl over the same SDK object, so a factor made
 * through one is seen by the other. Token writes reach the Room dao that the tests read. The tests
 * check that answering needs a verified factor, that the screen's approval reaches the SDK, and
 * that an unanswered challenge stays pending.
 */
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
import com.zendetra.data.verify_token.token.VerifyTokenLocalDataSourceImpl
import com.zendetra.data.verify_token.token.VerifyTokenRemoteDataSourceImpl
import com.zendetra.data.verify_token.token.VerifyTokenRepositoryImpl
import com.zendetra.authy.presentation.token.Screen
import com.zendetra.authy.services.StandInTest
import com.zendetra.authy.presentation.verify_token_challenge.VerifyTokenChallengeActivity
import com.zendetra.database.di.DatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.create
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class VerifyTokenChallengeTest : StandInTest() {
    /**
     * The cast lets the test call createChallenge on the SDK. It throws ClassCastException if
     * build returns another type.
     */
    private val sdk = TwilioVerify.Builder(ApplicationProvider.getApplicationContext()).build() as TwilioVerifyStore
    private val wrapper = TwilioVerifyWrapperImpl(sdk)
    private val challenges = VerifyTokenChallengeRepositoryImpl(VerifyTokenChallengeRemoteDataSourceImpl(wrapper))
    /**
     * The app's database provider supplies this dao, the same one that
     * VerifyTokenLocalDataSourceImpl writes to below.
     */
    private val dao = DatabaseModule.provideAuthyDatabase(ApplicationProvider.getApplicationContext()).verifyTokenDao()
    private val tokens = VerifyTokenRepositoryImpl(VerifyTokenRemoteDataSourceImpl(Retrofit.Builder()
        .baseUrl("https://api.zendetra.com/").build().create(), wrapper), VerifyTokenLocalDataSourceImpl(dao))

    /**
     * Creates a challenge with the message "Log in?" and no details that expires 60,000 ms (one
     * minute) from now, and gives back its sid.
     */
    private fun pendingChallenge(factorSid: String) =
        sdk.createChallenge(factorSid, ChallengeDetails("Log in?", emptyList(), null), null, Date(System.currentTimeMillis() + 60_000))

    @Test
    fun challengeToVerifiedFactorIsApproved() = runBlocking {
        val factor = tokens.create("phone", "VA1", "user", "push", "access", emptyMap())
        assertEquals(FactorStatus.VERIFIED, tokens.verify(FactorType.PUSH, factor.sid).status)
        // verify also marks the stored row, and !! fails the test if no row exists for the sid.
        assertTrue(dao.get(factor.sid)!!.verified)
        val challengeSid = pendingChallenge(factor.sid)
        assertEquals(ChallengeStatus.PENDING, challenges.get(challengeSid, factor.sid)?.status)
        challenges.update(challengeSid, factor.sid, ChallengeStatus.APPROVED)
        assertEquals(ChallengeStatus.APPROVED, challenges.get(challengeSid, factor.sid)?.status)
    }

    @Test
    fun challengeToUnverifiedFactorIsRefused() = runBlocking {
        val factor = tokens.create("phone", "VA1", "user", "push", "access", emptyMap())
        val challengeSid = pendingChallenge(factor.sid)
        // runCatching keeps the exception so the status can still be read afterwards. Answering
        // for an unverified factor throws TwilioVerifyException and leaves the challenge PENDING.
        val result = runCatching { challenges.update(challengeSid, factor.sid, ChallengeStatus.DENIED) }
        assertTrue(result.exceptionOrNull() is TwilioVerifyException)
        assertEquals(ChallengeStatus.PENDING, challenges.get(challengeSid, factor.sid)?.status)
    }

    // The challenge screen that a push opens shows the request and answers it through the app's own graph.
    @Test
    fun challengeScreenShowsRequestAndApproves() = runBlocking {
        val factor = tokens.create("phone", "VA1", "user", "push", "access", emptyMap())
        tokens.verify(FactorType.PUSH, factor.sid)
        val challengeSid = pendingChallenge(factor.sid)
        val screen = Screen(VerifyTokenChallengeActivity::class.java, VerifyTokenChallengeActivity.getActivityIntent(
            ApplicationProvider.getApplicationContext(), factor.sid, challengeSid))
        // Waits until one of the shown texts equals the challenge message. The first argument
        // names what is being awaited.
        screen.waitFor("the request") { "Log in?" in it }
        // The control found by this content description is the one that approves the challenge.
        screen.click(description = "Circular button")
        screen.waitFor("the approval") { texts -> texts.any { it.startsWith("Challenge approved") } }
        assertEquals(ChallengeStatus.APPROVED, challenges.get(challengeSid, factor.sid)?.status)
    }

    // A pending challenge whose timer reads whole hours (1:00:00 on the way down) waits for the user's answer.
    @Test
    fun challengeWithWholeHoursLeftStaysPending() = runBlocking {
        val factor = tokens.create("phone", "VA1", "user", "push", "access", emptyMap())
        tokens.verify(FactorType.PUSH, factor.sid)
        // 3,605,000 ms is one hour and five seconds, so the countdown passes 1:00:00 about five
        // seconds after the screen opens.
        val challengeSid = sdk.createChallenge(factor.sid, ChallengeDetails("Log in?", emptyList(), null), null,
            Date(System.currentTimeMillis() + 3_605_000))
        val screen = Screen(VerifyTokenChallengeActivity::class.java, VerifyTokenChallengeActivity.getActivityIntent(
            ApplicationProvider.getApplicationContext(), factor.sid, challengeSid))
        screen.waitFor("the request") { "Log in?" in it }
        // A hundred screen.run calls let the screen keep going with no answer given.
        repeat(100) { screen.run() }
        // Closed, and its last frames run: Compose work left queued when the test ends would stall the next screen test.
        screen.controller.pause().stop().destroy()
        screen.run()
        assertEquals(ChallengeStatus.PENDING, challenges.get(challengeSid, factor.sid)?.status)
    }
}
