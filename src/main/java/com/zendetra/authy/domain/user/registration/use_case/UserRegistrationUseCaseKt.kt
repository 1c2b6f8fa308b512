/*
 * Sets the fewest digits a phone number may have.
 */
@file:JvmName("UserRegistrationUseCaseKt")

package com.zendetra.authy.domain.user.registration.use_case

internal const val MIN_PHONE_NUMBER_LENGTH = 5
