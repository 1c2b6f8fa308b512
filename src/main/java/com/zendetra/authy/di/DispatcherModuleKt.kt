/*
 * Names used with @Named to pick one of the injected coroutine dispatchers.
 */
@file:JvmName("DispatcherModuleKt")

package com.zendetra.authy.di

const val backgroundNamed = "background"
const val mainNamed = "main"
