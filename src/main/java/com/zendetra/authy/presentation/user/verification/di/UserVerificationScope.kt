/*
 * Scope annotation under which verification objects live once per UserVerificationComponent.
 */
package com.zendetra.authy.presentation.user.verification.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserVerificationScope
