/*
 * Suspend Room access to verify_tokens rows, fetched singly by the token_key column or all at
 * once. add and update both use ABORT, so inserting a row whose key already exists, or an update
 * that breaks a constraint, throws rather than overwriting.
 */
package com.zendetra.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetra.database.entity.VerifyTokenEntity

@Dao
interface VerifyTokenDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun add(verifyTokenEntity: VerifyTokenEntity): Long

    @Query("SELECT * FROM verify_tokens")
    suspend fun getAll(): List<VerifyTokenEntity>

    @Query("SELECT * FROM verify_tokens WHERE token_key = :key")
    suspend fun get(key: String): VerifyTokenEntity?

    @Delete
    suspend fun delete(verifyTokenEntity: VerifyTokenEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(verifyTokenEntity: VerifyTokenEntity)
}
