/*
 * Shorthand that wraps the receiver flow and action in a LifecycleFlow, which registers itself on
 * the owner when constructed.
 */
@file:JvmName("LifecycleFlowKt")

package com.zendetra.authy.base

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

fun <T : Any> Flow<T>.observe(
    lifecycleOwner: LifecycleOwner,
    action: suspend (T) -> Unit,
): LifecycleFlow<T> = LifecycleFlow(
    this,
    lifecycleOwner,
    action
)
