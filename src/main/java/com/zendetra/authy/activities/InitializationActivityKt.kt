/*
 * Intent extra key for the restored token count, shared across activities.
 */
@file:JvmName("InitializationActivityKt")

package com.zendetra.authy.activities

const val EXTRA_RESTORED_TOKENS_COUNT = "restored_tokens_count"
