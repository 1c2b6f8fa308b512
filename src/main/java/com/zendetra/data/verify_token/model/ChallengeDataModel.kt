/*
 * Defines the app-side challenge model and converts between it and the Twilio Verify SDK types.
 * SDK challenges and challenge lists come in through the extension functions, which copy fields
 * one by one and translate the status enum. The two top-level functions go the other way, turning
 * the app's order and status enums into SDK values.
 */
package com.zendetra.data.verify_token.model

import com.twilio.verify.models.Challenge
import com.twilio.verify.models.ChallengeList
import java.util.Date
import com.twilio.verify.models.ChallengeListOrder as TwilioChallengeListOrder
import com.twilio.verify.models.ChallengeStatus as TwilioChallengeStatus

data class ChallengeDataModel(
    val sid: String,
    val challengeDetails: ChallengeDetailsDataModel,
    val hiddenDetails: Map<String, String>?,
    val factorSid: String,
    val status: ChallengeStatus,
    val createdAt: Date,
    val expirationDate: Date,
)

/**
 * Detail fields become DetailDataModel label/value pairs in their original order. The nullable
 * detail date and hiddenDetails are passed through unchanged.
 */
fun Challenge.asChallengeDataModel() = ChallengeDataModel(
    sid = this.sid,
    challengeDetails = ChallengeDetailsDataModel(
        message = this.challengeDetails.message,
        fields = this.challengeDetails.fields.map { DetailDataModel(it.label, it.value) },
        date = this.challengeDetails.date
    ),
    hiddenDetails = this.hiddenDetails,
    factorSid = this.factorSid,
    status = when (this.status) {
        // There is no else branch, so as an expression this when must cover every SDK status to
        // compile; a new SDK status breaks the build instead of being mapped silently.
        TwilioChallengeStatus.Pending -> ChallengeStatus.PENDING
        TwilioChallengeStatus.Approved -> ChallengeStatus.APPROVED
        TwilioChallengeStatus.Denied -> ChallengeStatus.DENIED
        TwilioChallengeStatus.Expired -> ChallengeStatus.EXPIRED
    },
    createdAt = this.createdAt,
    expirationDate = this.expirationDate
)

/**
 * Each challenge is converted through asChallengeDataModel. Page, page size and both paging tokens
 * are copied unchanged, so null tokens stay null.
 */
fun ChallengeList.asChallengeListDataModel() = ChallengeListDataModel(
    challenges = this.challenges.map { it.asChallengeDataModel() },
    metadata = MetadataDataModel(
        page = this.metadata.page,
        pageSize = this.metadata.pageSize,
        previousPageToken = this.metadata.previousPageToken,
        nextPageToken = this.metadata.nextPageToken
    )
)

fun asTwilioVerifyChallengeListOrder(challengeListOrder: ChallengeListOrder) =
    when (challengeListOrder) {
        ChallengeListOrder.ASC -> TwilioChallengeListOrder.Asc
        ChallengeListOrder.DESC -> TwilioChallengeListOrder.Desc
    }

/**
 * This is the inverse of the status mapping in asChallengeDataModel: each of the four constants
 * maps to the SDK value of the same name.
 */
fun asTwilioVerifyChallengeStatus(challengeStatus: ChallengeStatus) =
    when (challengeStatus) {
        ChallengeStatus.PENDING -> TwilioChallengeStatus.Pending
        ChallengeStatus.APPROVED -> TwilioChallengeStatus.Approved
        ChallengeStatus.DENIED -> TwilioChallengeStatus.Denied
        ChallengeStatus.EXPIRED -> TwilioChallengeStatus.Expired
    }
