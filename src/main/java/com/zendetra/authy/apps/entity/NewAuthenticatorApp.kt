/*
 * Authenticator app with no id or local id yet; its logo defaults to the authenticator_blue issuer
 * and its digits to 6.
 */
package com.zendetra.authy.apps.entity

import com.zendetra.authy.apps.config.authenticator_blue

/**
 * Data-class equality covers all eight constructor fields, including originalName and
 * originalIssuer.
 */
data class NewAuthenticatorApp(
        override var name: String?,
        override val seed: String,
        override val keyDerivationIteration: Int,
        override val iv: String? = null,
        override val digits: Int = defaultDigits,
        override var logo: String? = authenticator_blue.issuer,
        var originalName: String? = null,
        var originalIssuer: String? = null
) : AuthenticatorApp(
        null,
        name,
        seed,
        digits,
        null,
        logo,
        keyDerivationIteration = keyDerivationIteration,
        iv = iv
)
