/*
 * Dagger scope used by SettingsComponent; runtime retention keeps the annotation visible through
 * reflection.
 */
package com.zendetra.authy.presentation.settings.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class SettingsScope
