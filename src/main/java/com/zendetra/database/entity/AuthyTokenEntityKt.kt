/*
 * Constants naming the Authy token table and its primary-key property.
 */
@file:JvmName("AuthyTokenEntityKt")

package com.zendetra.database.entity

internal const val AUTHY_TOKEN_KEY = "appId"

internal const val AUTHY_TOKEN_TABLE_NAME = "authy_tokens"
