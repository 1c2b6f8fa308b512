/*
 * Defines the preference keys under which sign-up country code, phone number, email and
 * registration token are stored.
 */
@file:JvmName("SignUpRegistrationLocalDataSourceKt")

package com.zendetra.authy.data.user.datasource

const val COUNTRY_CODE_KEY = "country_code"
const val PHONE_NUMBER_KEY = "phone_number"
const val EMAIL_KEY = "email"
const val REGISTRATION_TOKEN_KEY = "registration_token"
