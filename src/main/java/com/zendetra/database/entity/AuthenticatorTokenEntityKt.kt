/*
 * Constants naming the authenticator token table and its key column.
 */
@file:JvmName("AuthenticatorTokenEntityKt")

package com.zendetra.database.entity

internal const val AUTHENTICATOR_TOKEN_KEY = "id"

internal const val AUTHENTICATOR_TOKEN_TABLE_NAME = "authenticator_tokens"
