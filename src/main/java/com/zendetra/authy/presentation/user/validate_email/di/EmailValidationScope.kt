/*
 * Runtime-retained Dagger scope that ties scoped bindings to one EmailValidationComponent
 * instance.
 */
package com.zendetra.authy.presentation.user.validate_email.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EmailValidationScope
