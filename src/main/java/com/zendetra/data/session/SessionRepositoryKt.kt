/*
 * SharedPreferences keys the session repository uses for the id and the started flag.
 */
package com.zendetra.data.session

const val SESSION_ID = "sessionId"
const val SESSION_STARTED = "sessionStarted"
