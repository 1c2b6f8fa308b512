/*
 * Holds the preferences name that MasterTokenDateStorage passes to SimpleDateStorage.
 */
@file:JvmName("MasterTokenDateStorageKt")

package com.zendetra.authy.data.device.repository

const val MASTER_TOKEN_DATE_PREFERENCES_NAME = "com.zendetra.authy.MasterTokenChecker"
