package com.zendetra.authy.scan.entity

/**
 * The token query parameter of an authy://account?token=... link, sent as is to enroll the user in
 * the app.
 */
data class AuthyAppJWT(val token: String)
