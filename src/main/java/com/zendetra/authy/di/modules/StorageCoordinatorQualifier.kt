/*
 * Runtime-retained qualifier marking the coordinator's TokensCollectionAdapter binding.
 */
package com.zendetra.authy.di.modules

import javax.inject.Qualifier

@Retention(value = AnnotationRetention.RUNTIME)
@Qualifier
annotation class StorageCoordinatorQualifier
