/*
 * Contract for a persisted session identifier and a flag marking whether the session has started.
 */
package com.zendetra.data.session

interface SessionRepository {
  fun getSessionId(): String
  fun clearSessionId()
  fun getSessionStarted(): Boolean
  fun saveSessionStarted(hasStarted: Boolean)
}
