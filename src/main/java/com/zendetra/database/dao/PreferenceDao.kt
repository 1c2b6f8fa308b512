/*
 * Room access to key-value rows in the preferences table. key is backtick-quoted because KEY is an
 * SQL keyword. get returns null for an unknown key, add throws on a conflicting row because of
 * ABORT, and getAll blocks, unlike the rest.
 */
package com.zendetra.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetra.database.entity.PreferenceEntity

@Dao
interface PreferenceDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun add(preferenceEntity: PreferenceEntity): Long

    @Query("SELECT * FROM preferences")
    fun getAll(): List<PreferenceEntity>

    @Query("SELECT * FROM preferences WHERE `key` = :key")
    suspend fun get(key: String): PreferenceEntity?

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(preferenceEntity: PreferenceEntity)
}
