/*
 * Qualifier that keeps the SharedPreferences holding Authy token data apart from other
 * SharedPreferences bindings.
 */
package com.zendetra.data.authy_token.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthyTokenStorage
