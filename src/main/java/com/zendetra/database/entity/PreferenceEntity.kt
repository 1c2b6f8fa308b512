/*
 * Defines the Room table of preference rows, each mapping a key column to a nullable value.
 */
package com.zendetra.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

const val PREFERENCE_TABLE_NAME = "preferences"
const val PREFERENCE_KEY = "key"

@Entity(tableName = PREFERENCE_TABLE_NAME)
data class PreferenceEntity(
    @ColumnInfo(name = PREFERENCE_KEY)
    val key: String,
    val value: String?,
) {
    /**
     * A null uid lets Room generate the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var uid: Int? = null
}
