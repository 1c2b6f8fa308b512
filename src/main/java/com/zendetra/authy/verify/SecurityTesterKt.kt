/*
 * Forwards a top-level call to SecurityTester.test and defines the constants that throttle runs,
 * set the key-reuse cycle and name the test storage.
 */
@file:JvmName("SecurityTesterKt")

package com.zendetra.authy.verify

import android.content.Context
import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.user.repository.UserPreferencesRepositoryContract

fun testSecurity(value: String,
                 userPreferencesRepository: UserPreferencesRepositoryContract,
                 context: Context,
                 analyticsController: AnalyticsController) {
    SecurityTester.test(value, userPreferencesRepository, context, analyticsController)
}

/**
 * Samples 1 to 10 load existing keys; after 10 the count wraps to 0, which recreates them.
 */
internal const val CALLS_TO_GET_KEY = 10
internal const val SECONDS_BETWEEN_EXECUTIONS = 30L
internal const val STORAGE_TEST_ALIAS = "enpt"
