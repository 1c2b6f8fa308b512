/*
 * Shared names for the access token preferences file and its key.
 */
package com.zendetra.authy.data.access_token

const val ACCESS_TOKEN_PREFERENCES_NAME = "ACCESS_TOKEN_PREFERENCES_NAME"
const val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
