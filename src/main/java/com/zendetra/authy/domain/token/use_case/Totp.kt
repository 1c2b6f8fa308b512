/*
 * Models a TOTP request as a sealed set of two variants that differ only in period: 20 seconds for
 * AuthyTotp, 30 for AuthenticatorTotp.
 */
package com.zendetra.authy.domain.token.use_case

sealed class Totp(
    open val durationMillis: Int,
    open val seed: String,
    open val digits: Int
) {
    data class AuthenticatorTotp(
        override val seed: String,
        override val digits: Int
    ) : Totp(TIMER_AUTHENTICATOR, seed, digits)

    data class AuthyTotp(
        override val seed: String,
        override val digits: Int
    ) : Totp(TIMER_AUTHY, seed, digits)
}
