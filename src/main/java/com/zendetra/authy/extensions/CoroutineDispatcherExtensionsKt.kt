/*
 * Starts the block on the receiver dispatcher in a new CoroutineScope that nothing else holds, and
 * returns the resulting Job.
 */
@file:JvmName("CoroutineDispatcherExtensionsKt")

package com.zendetra.authy.extensions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineDispatcher.launch(block: suspend CoroutineScope.() -> Unit) =
    CoroutineScope(this).launch {
        block()
    }
