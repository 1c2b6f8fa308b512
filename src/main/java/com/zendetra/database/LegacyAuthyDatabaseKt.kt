/*
 * Defines a top-level name constant for the legacy database.
 */
@file:JvmName("LegacyAuthyDatabaseKt")

package com.zendetra.database

const val LEGACY_AUTHY_DATABASE_NAME = "authy_database"
