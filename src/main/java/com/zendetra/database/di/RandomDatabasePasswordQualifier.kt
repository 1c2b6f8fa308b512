/*
 * A javax.inject qualifier annotation, kept at runtime, that separates injection bindings of the
 * same type.
 */
package com.zendetra.database.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RandomDatabasePasswordQualifier
