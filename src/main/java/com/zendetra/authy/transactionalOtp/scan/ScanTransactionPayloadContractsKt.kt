/*
 * String key for passing the app serial id as an extra.
 */
@file:JvmName("ScanTransactionPayloadContractsKt")

package com.zendetra.authy.transactionalOtp.scan

const val EXTRA_APP_SERIAL_ID = "extras.appSerialId"
