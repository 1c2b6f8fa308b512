/*
 * Room database for analytics events and verify tokens, reached only through its two abstract DAO
 * accessors.
 */
package com.zendetra.database

import androidx.room.RoomDatabase
import com.zendetra.database.dao.AnalyticsEventDao
import com.zendetra.database.dao.VerifyTokenDao

const val AUTHY_DATABASE_NAME = "new_authy_database"

abstract class AuthyDatabase : RoomDatabase() {

  abstract fun analyticsEventDao(): AnalyticsEventDao

  abstract fun verifyTokenDao(): VerifyTokenDao
}
