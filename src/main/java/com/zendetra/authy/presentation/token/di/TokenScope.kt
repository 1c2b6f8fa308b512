/*
 * Dagger scope annotation that keeps one instance of a binding per TokenComponent.
 */
package com.zendetra.authy.presentation.token.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class TokenScope
