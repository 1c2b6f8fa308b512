package com.zendetra.authy.di.modules

import javax.inject.Qualifier

/**
 * Qualifier for the legacy storage sources that the secure storage migration
 * handlers in [SecureStorageMigrationModule] migrate from.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyStorageQualifier
