/*
 * Dagger qualifier, kept at runtime, that tells apart two bindings of one type.
 */
package com.zendetra.authy.di.modules

import java.lang.annotation.Retention
import java.lang.annotation.RetentionPolicy

import javax.inject.Qualifier

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
annotation class SecureBackupStorageQualifier
