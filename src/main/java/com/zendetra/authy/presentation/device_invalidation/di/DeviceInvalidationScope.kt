/*
 * Runtime-retained Dagger scope for bindings owned by the device invalidation subcomponent.
 */
package com.zendetra.authy.presentation.device_invalidation.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class DeviceInvalidationScope
