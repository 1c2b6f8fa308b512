/*
 * Bindings marked with this scope get one instance per QRReaderComponent.
 */
package com.zendetra.authy.scannerV2.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
internal annotation class QRReaderScope
