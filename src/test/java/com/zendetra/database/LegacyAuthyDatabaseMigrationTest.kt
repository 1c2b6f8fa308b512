/*
 * Builds a version-1 file with raw SQLite under LEGACY_AUTHY_DATABASE_NAME, holding one
 * preferences row, and opens it through provideLegacyAuthyDatabase. It then checks that the row
 * survives, that new rows can be added and that the schema version is 2.
 */
package com.zendetra.database

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.zendetra.database.di.DatabaseModule
import com.zendetra.database.entity.PreferenceEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A version-1 legacy database file, as an older install left it, opened by the app's DatabaseModule.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegacyAuthyDatabaseMigrationTest {
    @Test
    fun version1FileMigratesAndKeepsItsPreferences() = runBlocking(Dispatchers.IO) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // use closes this handle before Room opens the same file.
        context.openOrCreateDatabase(LEGACY_AUTHY_DATABASE_NAME, Context.MODE_PRIVATE, null).use {
            it.execSQL("CREATE TABLE `preferences` (`key` TEXT NOT NULL, `value` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT)")
            it.execSQL("INSERT INTO preferences (`key`, `value`) VALUES (?, ?)", arrayOf("pin_enabled", "true"))
            // This sets SQLite's user_version, which Room compares with its own version to pick a
            // migration.
            it.version = 1
        }
        val database = DatabaseModule.provideLegacyAuthyDatabase(context)
        val dao = database.preferenceDao()
        assertEquals("true", dao.get("pin_enabled")?.value)
        dao.add(PreferenceEntity("dark_mode", "1"))
        // The migrated row is expected ahead of the new one.
        assertEquals(listOf("pin_enabled", "dark_mode"), dao.getAll().map { it.key })
        assertEquals(2, database.openHelper.readableDatabase.version)
        database.close()
    }
}
