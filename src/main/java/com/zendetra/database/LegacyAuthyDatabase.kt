/*
 * Declares the Room database that exposes only the preference DAO.
 */
package com.zendetra.database

import androidx.room.RoomDatabase
import com.zendetra.database.dao.PreferenceDao

abstract class LegacyAuthyDatabase : RoomDatabase() {
    abstract fun preferenceDao(): PreferenceDao
}
