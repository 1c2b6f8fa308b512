/*
 * Names the preferences location and the key that holds the token list.
 */
@file:JvmName("AuthyTokenLocalDataSourceKt")

package com.zendetra.data.authy_token

const val STORAGE_LOCATION = "com.zendetra.storage.tokens.authy"
const val AUTHY_TOKENS_KEY = "com.zendetra.storage.tokens.authy.key"
