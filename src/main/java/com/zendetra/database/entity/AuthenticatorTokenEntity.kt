/*
 * Room entity that maps one authenticator token to one row of the authenticator_tokens table,
 * keyed by its string id. Secret, salt and IV columns sit beside the display, logo and
 * upload-state fields.
 */
package com.zendetra.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Some property names differ from their column names, such as decryptedSecret stored in column
 * secret, so raw SQL must use the column names.
 */
@Entity(tableName = AUTHENTICATOR_TOKEN_TABLE_NAME)
data class AuthenticatorTokenEntity(
    @PrimaryKey
    val id: String,
    @ColumnInfo("account_type")
    val accountType: String,
    @ColumnInfo("original_name")
    val originalName: String? = null,
    @ColumnInfo("original_issuer")
    val originalIssuer: String? = null,
    @ColumnInfo("secret")
    val decryptedSecret: String? = null,
    @ColumnInfo("encryptedSecret")
    val encryptedSecret: String?,
    @ColumnInfo("digits")
    val digits: Int,
    @ColumnInfo("salt")
    val salt: String?,
    @ColumnInfo("last_logo_verification_time")
    val lastLogoVerificationTime: Long? = null,
    @ColumnInfo("logo")
    val logo: String,
    @ColumnInfo("password_timestamp")
    val passwordTimestamp: Long,
    @ColumnInfo("upload_state")
    val uploadState: String,
    @ColumnInfo("is_new")
    val isNew: Boolean,
    @ColumnInfo("name")
    val name: String,
    @ColumnInfo("deletion_date")
    val deletionDate: String? = null,
    @ColumnInfo("key_derivation_iterations")
    val keyDerivationIterations: Int?,
    @ColumnInfo("unique_iv")
    val uniqueIv: String?
)
