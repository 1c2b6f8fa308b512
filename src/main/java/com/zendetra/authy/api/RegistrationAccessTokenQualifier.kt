/*
 * A runtime-retained javax.inject qualifier for telling injected bindings apart.
 */
package com.zendetra.authy.api

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RegistrationAccessTokenQualifier
