/*
 * Holds the Room migration from schema 1 to 2, which runs no SQL, so existing rows stay as they
 * are.
 */
package com.zendetra.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object DatabaseMigration {
    val MIGRATION_1_2: Migration = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Nothing to change between versions 1 and 2
        }
    }
}
