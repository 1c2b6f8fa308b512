/*
 * Countdown constants: a 20-second code period, updated every 100 milliseconds.
 */
@file:JvmName("ShowTransactionDetailPresenterKt")

package com.zendetra.authy.transactionalOtp.show.presenter

const val timerLength = 20L
const val tickerTimeInMillis = 100L
