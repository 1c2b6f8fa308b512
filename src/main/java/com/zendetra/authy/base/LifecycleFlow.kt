/*
 * Collects a Flow only while its lifecycle owner is started: each start launches a new collecting
 * job in the owner's lifecycleScope, each stop cancels it, and on destroy the observer unregisters
 * itself.
 */
package com.zendetra.authy.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class LifecycleFlow<T : Any>(
    private val flow: Flow<T>,
    lifecycleOwner: LifecycleOwner,
    private val action: suspend (T) -> Unit,
) : DefaultLifecycleObserver {

    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Every restart launches a fresh collection, so a cold flow runs again from its beginning.
        flow.onEach(action).launchIn(owner.lifecycleScope).also { job = it }
    }

    override fun onStop(owner: LifecycleOwner) {
        job?.cancel()
        job = null
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        owner.lifecycle.removeObserver(this)
    }
}
