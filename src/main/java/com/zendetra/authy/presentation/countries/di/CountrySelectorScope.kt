/*
 * Runtime-retained scope that ties bindings to one CountrySelectorComponent instance.
 */
package com.zendetra.authy.presentation.countries.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention.RUNTIME

@Scope
@Retention(RUNTIME)
annotation class CountrySelectorScope
