/*
 * Converts the data-layer token model to the domain model, mapping friendlyName to name and each
 * data FactorType to its domain counterpart.
 */
@file:JvmName("VerifyTokenDomainModelKt")

package com.zendetra.domain.verify_token.model

import com.zendetra.data.verify_token.model.VerifyTokenDataModel

fun VerifyTokenDataModel.asVerifyTokenDomainModel(): VerifyTokenDomainModel =
    VerifyTokenDomainModel(
        sid = sid,
        name = friendlyName,
        identity = identity,
        type = when (type) {
            // There is no else branch, so a type added to the data-layer FactorType breaks
            // compilation here until it is mapped.
            com.zendetra.data.verify_token.model.FactorType.PUSH -> FactorType.PUSH
            com.zendetra.data.verify_token.model.FactorType.TOTP -> FactorType.TOTP
        }
    )
