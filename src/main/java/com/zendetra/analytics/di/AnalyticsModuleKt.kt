/*
 * Name of the SharedPreferences file that AnalyticsModule opens for JwtLocalStorage.
 */
@file:JvmName("AnalyticsModuleKt")

package com.zendetra.analytics.di

const val ANALYTICS_SHARED_PREFERENCES = "ANALYTICS_SHARED_PREFERENCES"
