/*
 * Qualifier with runtime retention that marks one binding apart from others of the same type.
 */
package com.zendetra.authy.presentation.user.registration.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SafeRegistrationRetrofitQualifier
