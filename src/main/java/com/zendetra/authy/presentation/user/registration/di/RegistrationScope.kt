/*
 * Scope annotation; bindings marked with it are cached once per RegistrationComponent.
 */
package com.zendetra.authy.presentation.user.registration.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class RegistrationScope
