/*
 * Firebase user property name that holds the device anonymous id.
 */
package com.zendetra.authy.models.analytics.firebase

const val DEVICE_ANONYMOUS_ID_USER_PROPERTY = "device_anonymous_id"
