/*
 * Storage name used by DeletionDetailsStorage; JvmName fixes the Java facade class name.
 */
@file:JvmName("DeletionDetailsStorageKt")

package com.zendetra.authy.storage

const val DELETION_DETAILS_STORAGE = "com.zendetra.authy.storage.DeletionDetailsStorage"
