/*
 * Runtime-retained injection qualifier distinguishing this binding from others sharing its type.
 */
package com.zendetra.network.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class NoInterceptorQualifier
