/*
 * Arc degrees, both TOTP periods in milliseconds, and the countdown tick step.
 */
package com.zendetra.authy.domain.token.use_case

const val ARC_GRADES = 360f

const val TIMER_AUTHY = 20_000
const val TIMER_AUTHENTICATOR = 30_000
const val TIMER_STEP = 1_000L
