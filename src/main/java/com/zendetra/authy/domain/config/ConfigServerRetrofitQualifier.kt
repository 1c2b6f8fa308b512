/*
 * Marks the Retrofit instance that the config server API is built from.
 */
package com.zendetra.authy.domain.config

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ConfigServerRetrofitQualifier
