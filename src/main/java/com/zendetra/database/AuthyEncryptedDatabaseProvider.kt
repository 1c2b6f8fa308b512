/*
 * Opens a SQLCipher-encrypted Room database and hands its two DAOs to suspending callers. The
 * first DAO request starts one shared job on the given dispatcher. That job loads or creates the
 * password in encrypted preferences, loads the native library and builds the database. Each DAO
 * getter awaits that same job and caches what it returns, including null when building failed.
 */
package com.zendetra.database

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.common.utils.Log
import com.zendetra.database.dao.AuthenticatorTokenDao
import com.zendetra.database.dao.AuthyTokenDao
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.twilio.security.storage.encryptedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

class AuthyEncryptedDatabaseProvider(
    private val context: Context,
    private val sharedPreferences: SharedPreferences,
    private val cryptography: Cryptography,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Lazy, so nothing starts until a DAO is first requested; both DAO holders await this one
     * Deferred, so the database is built at most once.
     */
    private val database by lazy {
        CoroutineScope(dispatcher).async {
            getDatabase()
        }
    }

    private val authenticatorTokenDao = LazySuspend { database.await()?.authenticatorTokenDao() }

    suspend fun getAuthenticatorTokenDao(): AuthenticatorTokenDao? = authenticatorTokenDao.getValue()

    private val authyTokenDao = LazySuspend { database.await()?.authyTokenDao() }

    suspend fun getAuthyTokenDao(): AuthyTokenDao? = authyTokenDao.getValue()

    private suspend fun getDatabase(): AuthyEncryptedDatabase? {
        // Configured for three attempts 300 ms apart that accept only a non-blank password; the
        // last attempt calls loadPassword(true), so its exception gets logged.
        val password = retryUntil<String?>(
            maxAttempts = 3,
            delayMillis = 300L,
            condition = { value -> !value.isNullOrBlank() },
            operation = { loadPassword() },
            lastAttempt = { loadPassword(true) }
        )
        return loadDatabase(password)
    }

    private fun loadDatabase(password: String?): AuthyEncryptedDatabase? {
        try {
            System.loadLibrary("sqlcipher")
        } catch (e: Throwable) {
            Log.logException(Throwable("Can't load sqlcipher library", e))
            // Runs only if the default load threw; an exception from this call is not caught here.
            SplitInstallHelper.loadLibrary(context, "sqlcipher")
        }

        return try {
            val builder = Room.databaseBuilder(context, AuthyEncryptedDatabase::class.java, "new_authy_encrypted_database")
            // The throw is caught just below, so a null or blank password gives a null database
            // instead of an exception.
            if (password.isNullOrBlank()) {
                throw IllegalArgumentException("Database password cannot be null or blank")
            }
            builder
                .openHelperFactory(SupportOpenHelperFactory(password.toByteArray()))
                .build()
        } catch (e: Exception) {
            Log.logException(Throwable("Can't build encrypted database", e))
            null
        }
    }

    private fun loadPassword(sendError: Boolean = false) = try {
        val token = encryptedPreferences(
            "database_password",
            sharedPreferences
        )

        // The first run stores a new random value and later runs read it back, so the database key
        // stays the same across launches.
        if (token.contains("database_password")) {
            token.get("database_password", String::class)
        } else {
            val newPassword = cryptography.generateRandomSalt()
            token.put("database_password", newPassword)
            newPassword
        }
    } catch (e: Exception) {
        if (sendError) {
            Log.logException(e)
        }
        null
    }
}
