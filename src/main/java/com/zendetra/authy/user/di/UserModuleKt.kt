/*
 * Name of the preferences file that both UserModule providers open; renaming it leaves values
 * saved under the old name behind.
 */
@file:JvmName("UserModuleKt")

package com.zendetra.authy.user.di

internal const val TOKENS_PREFERENCES_NAME = "com.zendetra.authy.activities.TokensActivity"
