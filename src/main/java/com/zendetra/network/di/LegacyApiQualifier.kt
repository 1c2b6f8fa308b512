/*
 * Runtime-retained injection qualifier that marks which of several same-typed bindings to inject.
 */
package com.zendetra.network.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyApiQualifier
