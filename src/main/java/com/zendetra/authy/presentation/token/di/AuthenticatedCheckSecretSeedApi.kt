/*
 * Dagger qualifier kept at runtime to tell same-typed bindings apart.
 */
package com.zendetra.authy.presentation.token.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthenticatedCheckSecretSeedApi
