/*
 * Constant names for a master token storage location and its id, secret and verification-date
 * keys, exposed to Java through the JvmName class.
 */
@file:JvmName("MasterTokenAdapterKt")

package com.zendetra.authy.data.device.repository

const val MASTER_TOKEN_STORAGE_LOCATION = "com.zendetra.storage.master_token"
const val MASTER_TOKEN_ID = "master_token_id"
const val MASTER_TOKEN_SECRET = "master_token_secret"
const val MASTER_TOKEN_VERIFICATION_DATE = "master_token_verification_date"
