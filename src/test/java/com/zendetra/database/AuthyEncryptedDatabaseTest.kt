/*
 * Round-trips one AuthenticatorTokenEntity through the dao of an in-memory AuthyEncryptedDatabase.
 * The test adds it, reads all rows, updates a copy, reads it by id, deletes it and checks that it
 * is gone.
 */
package com.zendetra.database

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.zendetra.database.entity.AuthenticatorTokenEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthyEncryptedDatabaseTest {
    /**
     * The database is in memory, so each test starts empty. allowMainThreadQueries lets Room run
     * queries on the test's thread without throwing.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(),
        AuthyEncryptedDatabase::class.java).allowMainThreadQueries().build()
    private val dao = db.authenticatorTokenDao()
    private val token = AuthenticatorTokenEntity(id = "t1", accountType = "github", encryptedSecret = "enc",
        digits = 6, salt = "salt", logo = "github", passwordTimestamp = 1L, uploadState = "UPLOADED",
        isNew = false, name = "me@github", keyDerivationIterations = 1000, uniqueIv = "iv")

    @After
    fun tearDown() = db.close()

    @Test
    fun tokenStoredIsReadBackAndDeleted() = runBlocking {
        dao.add(token)
        // This compares against the entity as written, so every field must come back unchanged.
        assertEquals(listOf(token), dao.getAll())
        dao.update(token.copy(name = "renamed"))
        assertEquals("renamed", dao.get("t1")?.name)
        dao.delete(token)
        assertNull(dao.get("t1"))
    }

}
