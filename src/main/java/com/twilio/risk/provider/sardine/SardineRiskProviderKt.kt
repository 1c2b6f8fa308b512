/*
 * Declares two private string constants, visible only within this file's JVM facade class.
 */
@file:JvmName("SardineRiskProviderKt")

package com.twilio.risk.provider.sardine

private const val SARDINE_CLIENT_ID = "YOUR_SARDINE_CLIENT_ID"
private const val SOURCE_PLATFORM = "Native"
