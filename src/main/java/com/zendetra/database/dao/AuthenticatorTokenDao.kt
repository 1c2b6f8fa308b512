/*
 * Room access to the tokens table, where single rows are looked up by tokenKey. Inserts and
 * updates use ABORT, so a constraint conflict throws instead of replacing or skipping the row.
 */
package com.zendetra.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetra.database.entity.AuthenticatorTokenEntity

@Dao
interface AuthenticatorTokenDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun add(authenticatorTokenEntity: AuthenticatorTokenEntity): Long

    @Query("SELECT * FROM tokens")
    suspend fun getAll(): List<AuthenticatorTokenEntity>

    @Delete
    suspend fun delete(authenticatorTokenEntity: AuthenticatorTokenEntity)

    /**
     * Returns null when no row has this tokenKey.
     */
    @Query("SELECT * FROM tokens WHERE tokenKey = :id")
    suspend fun get(id: String): AuthenticatorTokenEntity?

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(authenticatorTokenEntity: AuthenticatorTokenEntity)
}
