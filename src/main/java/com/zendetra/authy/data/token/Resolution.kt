/*
 * Marker annotation for resolution strings, dropped after compiling.
 */
package com.zendetra.authy.data.token

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.SOURCE)
annotation class Resolution
