/*
 * Scheme names, message key and regexes for the mapper. Group one captures the bracketed key.
 */
@file:JvmName("TransactionPayloadMapperKt")

package com.zendetra.authy.transactionalOtp.entity.mapper

const val OTP_AUTH_SCHEME = "otpauth"
const val TOTP_SCHEME = "txotp"
const val MESSAGE = "message"
const val DETAILS_REGEX = "details\\[(.*?)]"
const val HIDDEN_DETAILS_REGEX = "hidden_details\\[(.*?)]"
