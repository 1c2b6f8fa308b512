/*
 * Room access to authy_tokens rows, looked up by appId. add, getAll and get are not suspend
 * functions, so they block the calling thread, and Room by default rejects such calls on the main
 * thread.
 */
package com.zendetra.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zendetra.database.entity.AppIdEntity
import com.zendetra.database.entity.AuthyTokenEntity

@Dao
interface AuthyTokenDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun add(authyTokenEntity: AuthyTokenEntity): Long

    @Query("SELECT * FROM authy_tokens")
    fun getAll(): List<AuthyTokenEntity>

    @Delete
    suspend fun delete(authyTokenEntity: AuthyTokenEntity)

    /**
     * AppIdEntity can be bound as a query argument only through a registered type converter such
     * as AppIdEntityConverter, which turns it into its appId string.
     */
    @Query("SELECT * FROM authy_tokens WHERE appId = :appId")
    fun get(appId: AppIdEntity): AuthyTokenEntity?

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun update(authyTokenEntity: AuthyTokenEntity)
}
