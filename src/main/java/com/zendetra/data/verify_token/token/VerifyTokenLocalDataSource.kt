/*
 * Contract for locally stored verify-token records, each looked up by factor sid and flagged one
 * state at a time.
 */
package com.zendetra.data.verify_token.token

interface VerifyTokenLocalDataSource {
    suspend fun add(factorSid: String, verifyServiceSid: String)
    suspend fun setUpdated(factorSid: String)
    suspend fun setChecked(factorSid: String)
    suspend fun setVerified(factorSid: String)
    suspend fun delete(factorSid: String)
}
