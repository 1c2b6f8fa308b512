package com.zendetra.database

import androidx.room.RoomDatabase
import com.zendetra.database.dao.AuthenticatorTokenDao
import com.zendetra.database.dao.AuthyTokenDao
import kotlinx.coroutines.delay

const val AUTHY_ENCRYPTED_DATABASE_NAME = "new_authy_encrypted_database"

private const val MAX_PASSWORD_ATTEMPTS = 3
private const val PASSWORD_RETRY_DELAY = 300L
private const val DATABASE_PASSWORD_ALIAS = "database_password"

abstract class AuthyEncryptedDatabase : RoomDatabase() {

  abstract fun authyTokenDao(): AuthyTokenDao

  abstract fun authenticatorTokenDao(): AuthenticatorTokenDao
}

/**
 * Runs [operation] up to [maxAttempts] times, waiting a growing delay between attempts,
 * until [condition] accepts its result; otherwise returns the result of [lastAttempt].
 */
internal suspend fun <T> retryUntil(
  maxAttempts: Int = 3,
  delayMillis: Long = 0,
  condition: (T) -> Boolean,
  operation: suspend () -> T,
  lastAttempt: suspend () -> T = { operation() }
): T {
  // With maxAttempts of zero or less, the loop is skipped and only lastAttempt runs.
  for (attempt in 0..<maxAttempts) {
    val result = operation()
    if (condition(result)) return result
    if (attempt < maxAttempts - 1 && delayMillis > 0) {
      // Linear backoff: with delayMillis 300 and three attempts, it waits 300 then 600 ms, with no
      // wait after the last.
      val delay = (attempt + 1) * delayMillis
      delay(delay)
    }
  }
  // Unchecked by condition; by default this calls operation once more.
  return lastAttempt()
}
