/*
 * Runtime-retained injection qualifier that separates bindings of the same type.
 */
package com.zendetra.authy.api

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
internal annotation class RegistrationWithoutAccessTokenQualifier
