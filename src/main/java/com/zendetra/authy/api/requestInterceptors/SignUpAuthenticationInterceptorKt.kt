/*
 * Header name and server error codes that make the sign-up interceptor renew its registration
 * token.
 */
package com.zendetra.authy.api.requestInterceptors

const val REGISTRATION_TOKEN_HEADER = "Registration-Token"


const val JWT_EXPIRED_CODE = "60086"
const val INVALID_SIGNATURE_CODE = "60087"
const val JWT_NOT_LONGER_VALID = "60175"
