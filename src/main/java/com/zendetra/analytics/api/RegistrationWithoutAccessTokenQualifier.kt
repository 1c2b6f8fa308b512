/*
 * Dagger qualifier marking the Retrofit instance that AnalyticsModule uses to build the POST token
 * API.
 */
package com.zendetra.analytics.api

import javax.inject.Qualifier

@Qualifier
annotation class RegistrationWithoutAccessTokenQualifier
