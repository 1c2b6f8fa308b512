/*
 * Launches a block in a new scope built on this dispatcher and returns its Job.
 */
package com.zendetra.common.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun CoroutineDispatcher.launch(block: suspend CoroutineScope.() -> Unit): Job {
    return CoroutineScope(this).launch(block = block)
}
