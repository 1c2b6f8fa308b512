/*
 * Room entity that stores one Authy token per row of authy_tokens, flattening the fields of its
 * embedded app-id and asset-data objects into that row.
 */
package com.zendetra.database.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * PrimaryKey on the embedded appId makes all of its columns a composite key. Id and name have no
 * ColumnInfo, so Room names their columns id and name.
 */
@Entity(tableName = AUTHY_TOKEN_TABLE_NAME)
data class AuthyTokenEntity(
    @PrimaryKey
    @Embedded
    val appId: AppIdEntity,
    @Embedded
    val assetData: AssetDataEntity,
    @ColumnInfo("asset_group")
    val assetGroup: String,
    @ColumnInfo("digits")
    val digits: Int,
    @ColumnInfo("last_check")
    val lastCheck: String,
    @ColumnInfo("member_since")
    val memberSince: Long?,
    @ColumnInfo("publicKey_status")
    val publicKeyStatus: String,
    @ColumnInfo("secret_seed")
    val secretSeed: String,
    @ColumnInfo("serial_id")
    val serialId: Long,
    @ColumnInfo("transactional_otp")
    val transactionalOtp: Boolean,
    @ColumnInfo("reported_date")
    val reportedDate: Long? = null,
    @ColumnInfo("version")
    val version: Int,
    @ColumnInfo("hidden")
    val hidden: Boolean,
    @ColumnInfo("is_new")
    val isNew: Boolean,
    val id: String,
    val name: String
)
