/*
 * Scope annotation that ties scoped bindings to the lifetime of one
 * AuthenticatedEmailValidationComponent instance.
 */
package com.zendetra.authy.presentation.user.validate_email.authenticated_user.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticatedEmailValidationScope
