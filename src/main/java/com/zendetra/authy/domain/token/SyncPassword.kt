/*
 * Immutable sync password parameters; only iterations is nullable.
 */
package com.zendetra.authy.domain.token

data class SyncPassword(val passwordTimestamp: Long,
                        val encryptedSeed: String,
                        val salt: String,
                        val iterations: Int?)
