/*
 * Names the SharedPreferences file that holds the cached in-house config.
 */
package com.zendetra.authy.domain.config.di

private const val IN_HOUSE_CONFIG_PREFERENCES_NAME = "com.zendetra.authy.config.InHouseConfig"
