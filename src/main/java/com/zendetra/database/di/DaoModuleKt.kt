/*
 * Holds the row id Room returns when an IGNORE insert is skipped.
 */
@file:JvmName("DaoModuleKt")

package com.zendetra.database.di

const val INSERT_IGNORED: Long = -1
