/*
 * Defines the Room row for a verify token, keyed by factorSid in the token_key column; a new row
 * defaults to unchecked, unverified and updated, with empty branding.
 */
package com.zendetra.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

const val VERIFY_TOKEN_TABLE_NAME = "verify_tokens"
const val VERIFY_TOKEN_PRIMARY_KEY = "token_key"

@Entity(tableName = VERIFY_TOKEN_TABLE_NAME)
data class VerifyTokenEntity(
    @PrimaryKey
    @ColumnInfo(name = VERIFY_TOKEN_PRIMARY_KEY)
    val factorSid: String,
    val verifyServiceSid: String,
    val branding: Branding = Branding(),
    val checked: Boolean = false,
    val verified: Boolean = false,
    val updated: Boolean = true,
)
