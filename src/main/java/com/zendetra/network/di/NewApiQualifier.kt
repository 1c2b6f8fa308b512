/*
 * Runtime-retained injection qualifier for picking one binding among same-typed candidates.
 */
package com.zendetra.network.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NewApiQualifier
