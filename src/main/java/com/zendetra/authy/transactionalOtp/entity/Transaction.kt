/*
 * Holds a parsed transaction payload together with the app serial id it belongs to.
 */
package com.zendetra.authy.transactionalOtp.entity

data class Transaction(
    val transactionPayload: TransactionPayload,
    val appSerialId: Long
)
