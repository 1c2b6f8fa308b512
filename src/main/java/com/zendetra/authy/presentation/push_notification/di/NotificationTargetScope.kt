/*
 * Runtime-retained Dagger scope annotation for the notification-target subcomponent and its
 * bindings.
 */
package com.zendetra.authy.presentation.push_notification.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class NotificationTargetScope
