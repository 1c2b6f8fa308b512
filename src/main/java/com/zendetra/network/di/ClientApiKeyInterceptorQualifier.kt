/*
 * Runtime-retained injection qualifier that separates one binding from others of the same type.
 */
package com.zendetra.network.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ClientApiKeyInterceptorQualifier
