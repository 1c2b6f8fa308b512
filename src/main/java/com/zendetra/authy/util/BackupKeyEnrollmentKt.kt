/*
 * Holds the key-derivation iteration count shared by backup key enrollment.
 */
@file:JvmName("BackupKeyEnrollmentKt")

package com.zendetra.authy.util

const val BACKUP_KEY_ITERATIONS = 500_000
