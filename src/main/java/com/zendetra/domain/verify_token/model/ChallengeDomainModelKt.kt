/*
 * Converts challenge data models from the data layer into domain models, and converts domain
 * status and list order enums back into their data-layer counterparts. Each enum is matched case
 * by case in an exhaustive when, so adding a constant to a source enum stops compilation until its
 * mapping is extended. The list mapper repeats the single-challenge mapping inline rather than
 * calling asChallengeDomainModel, so both copies must change together. JvmName fixes the Java
 * class name generated for these top-level functions.
 */
@file:JvmName("ChallengeDomainModelKt")

package com.zendetra.domain.verify_token.model

import com.zendetra.data.verify_token.model.ChallengeDataModel
import com.zendetra.data.verify_token.model.ChallengeListDataModel

/**
 * Copies scalar fields unchanged and maps status to the constant of the same name. It rebuilds the
 * details and each field so no data-layer type sits inside the result. A null hiddenDetails stays
 * null.
 */
fun ChallengeDataModel.asChallengeDomainModel(): ChallengeDomainModel {
    return ChallengeDomainModel(
        sid = sid,
        factorSid = factorSid,
        hiddenDetails = hiddenDetails,
        expirationDate = expirationDate,
        createdAt = createdAt,
        status = when (status) {
            // Each data status maps to the domain constant of the same name; for example, data
            // EXPIRED becomes domain EXPIRED.
            com.zendetra.data.verify_token.model.ChallengeStatus.PENDING -> ChallengeStatus.PENDING
            com.zendetra.data.verify_token.model.ChallengeStatus.APPROVED -> ChallengeStatus.APPROVED
            com.zendetra.data.verify_token.model.ChallengeStatus.DENIED -> ChallengeStatus.DENIED
            com.zendetra.data.verify_token.model.ChallengeStatus.EXPIRED -> ChallengeStatus.EXPIRED
        },
        challengeDetails = ChallengeDetailsDomainModel(
            message = challengeDetails.message,
            fields = challengeDetails.fields.map { field ->
                DetailDomainModel(
                    label = field.label,
                    value = field.value
                )
            },
            date = challengeDetails.date
        )
    )
}

/**
 * Copies the paging metadata, including both page tokens as given, and maps each challenge by the
 * same rules as asChallengeDomainModel. An empty challenge list yields an empty domain list with
 * its metadata kept.
 */
fun ChallengeListDataModel.asChallengeListDomainModel(): ChallengeListDomainModel {
    return ChallengeListDomainModel(
        metadata = MetadataDomainModel(
            page = metadata.page,
            pageSize = metadata.pageSize,
            previousPageToken = metadata.previousPageToken,
            nextPageToken = metadata.nextPageToken
        ),
        challenges = challenges.map { challenge ->
            ChallengeDomainModel(
                sid = challenge.sid,
                factorSid = challenge.factorSid,
                hiddenDetails = challenge.hiddenDetails,
                expirationDate = challenge.expirationDate,
                createdAt = challenge.createdAt,
                status = when (challenge.status) {
                    com.zendetra.data.verify_token.model.ChallengeStatus.PENDING -> ChallengeStatus.PENDING
                    com.zendetra.data.verify_token.model.ChallengeStatus.APPROVED -> ChallengeStatus.APPROVED
                    com.zendetra.data.verify_token.model.ChallengeStatus.DENIED -> ChallengeStatus.DENIED
                    com.zendetra.data.verify_token.model.ChallengeStatus.EXPIRED -> ChallengeStatus.EXPIRED
                },
                challengeDetails = ChallengeDetailsDomainModel(
                    message = challenge.challengeDetails.message,
                    fields = challenge.challengeDetails.fields.map { field ->
                        DetailDomainModel(
                            label = field.label,
                            value = field.value
                        )
                    },
                    date = challenge.challengeDetails.date
                )
            )
        }
    )
}

/**
 * Inverse of the status mapping above, used by UpdateChallengeUseCase before calling the
 * repository.
 */
fun asChallengeStatusDataModel(challengeStatus: ChallengeStatus): com.zendetra.data.verify_token.model.ChallengeStatus {
    return when (challengeStatus) {
        ChallengeStatus.PENDING -> com.zendetra.data.verify_token.model.ChallengeStatus.PENDING
        ChallengeStatus.APPROVED -> com.zendetra.data.verify_token.model.ChallengeStatus.APPROVED
        ChallengeStatus.DENIED -> com.zendetra.data.verify_token.model.ChallengeStatus.DENIED
        ChallengeStatus.EXPIRED -> com.zendetra.data.verify_token.model.ChallengeStatus.EXPIRED
    }
}

/**
 * Maps sort order one to one: ASC to ASC and DESC to DESC.
 */
fun asChallengeListOrderDataModel(challengeListOrder: ChallengeListOrder): com.zendetra.data.verify_token.model.ChallengeListOrder {
    return when (challengeListOrder) {
        ChallengeListOrder.ASC -> com.zendetra.data.verify_token.model.ChallengeListOrder.ASC
        ChallengeListOrder.DESC -> com.zendetra.data.verify_token.model.ChallengeListOrder.DESC
    }
}
