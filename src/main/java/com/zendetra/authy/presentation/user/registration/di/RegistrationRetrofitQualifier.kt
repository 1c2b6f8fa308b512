/*
 * Qualifier that picks out the Retrofit instance used for the registration API.
 */
package com.zendetra.authy.presentation.user.registration.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RegistrationRetrofitQualifier
