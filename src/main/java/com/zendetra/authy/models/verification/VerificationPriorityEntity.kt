/*
 * Holds a display mode together with the ordered verification methods it applies to.
 */
package com.zendetra.authy.models.verification

import com.zendetra.authy.domain.user.verification.use_case.VerificationMethod

data class VerificationPriorityEntity(
    val mode : ShowMode,
    val methods : List<VerificationMethod>
)
