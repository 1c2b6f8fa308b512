/*
 * Maps a domain challenge, with a token name supplied by the caller, to the presentation model. If
 * a creation date exists, it is formatted and stored under CHALLENGE_CREATED_DETAIL, and the
 * custom fields follow it.
 */
@file:JvmName("ChallengePresentationModelKt")

package com.zendetra.authy.presentation.verify_token_challenge

import androidx.annotation.DrawableRes
import com.zendetra.authy.R
import com.zendetra.common.utils.toString
import com.zendetra.domain.verify_token.model.ChallengeDomainModel
import com.zendetra.domain.verify_token.model.ChallengeStatus as ChallengeStatusDomainModel

const val CHALLENGE_CREATED_DETAIL = "CREATED_KEY"

fun ChallengeDomainModel.asChallengePresentationModel(
    verifyTokenName: String,
    @DrawableRes logo: Int = R.drawable.ic_authy_color_logo_circle,
): ChallengePresentationModel {
    val createdDetail: String? = challengeDetails.date?.toString("h:mma, MMM d, yyyy")
    val creationDate = createdDetail?.let {
        mapOf(Pair(CHALLENGE_CREATED_DETAIL, it))
    } ?: emptyMap()

    return ChallengePresentationModel(
        verifyTokenSid = factorSid,
        verifyTokenName = verifyTokenName,
        challengeSid = sid,
        message = challengeDetails.message,
        details = creationDate + challengeDetails.fields.map { Pair(it.label, it.value) },
        status = asChallengeStatusPresentationModel(status),
        logo = logo,
    )
}

/**
 * This when is used as an expression, so it must be exhaustive. A new domain status will not
 * compile until it is mapped here.
 */
fun asChallengeStatusPresentationModel(challengeStatus: ChallengeStatusDomainModel): ChallengeStatus = when (challengeStatus) {
    ChallengeStatusDomainModel.PENDING -> ChallengeStatus.PENDING
    ChallengeStatusDomainModel.APPROVED -> ChallengeStatus.APPROVED
    ChallengeStatusDomainModel.DENIED -> ChallengeStatus.DENIED
    ChallengeStatusDomainModel.EXPIRED -> ChallengeStatus.EXPIRED
}
