/*
 * Dagger qualifier that marks one of the Retrofit bindings injected into AnalyticsModule.
 */
package com.zendetra.analytics.api

import javax.inject.Qualifier

@Qualifier
annotation class BaseRetrofitQualifier
