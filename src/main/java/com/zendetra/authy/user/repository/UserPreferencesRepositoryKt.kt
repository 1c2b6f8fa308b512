/*
 * Preference keys used by UserPreferencesRepository; changing a key leaves values saved under the
 * old key unread.
 */
@file:JvmName("UserPreferencesRepositoryKt")

package com.zendetra.authy.user.repository

const val ACCOUNT_DELETION_STEP = "ad_step"
const val KEY_VIEW_TYPE = "view_type"
const val DARK_MODE = "dark_mode"
const val DARK_MODE_ENABLED = "dark_mode_enabled"
const val SECURITY_TEST_NUMBER = "stn"
const val ENCRYPTED_VALUE = "env"
const val APP_OPENED = "app_opened"
