/*
 * Dagger scope annotation that keeps one instance of a binding per BackupPasswordComponent.
 */
package com.zendetra.authy.presentation.backup_password.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class BackupPasswordScope
