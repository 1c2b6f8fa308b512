/*
 * Caches a suspending initializer's result, running it at most once under a mutex; after that, the
 * volatile field serves reads without locking.
 */
package com.zendetra.database

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LazySuspend<out T>(private val initializer: suspend () -> T) {
    @Volatile
    private var _value: Any? = UNINITIALIZED
    private val mutex = Mutex()

    suspend fun getValue(): T {
        if (_value != UNINITIALIZED) {
            return _value as T
        }

        mutex.withLock {
            if (_value == UNINITIALIZED) {
                // If the initializer throws, the field stays unset and the next call runs it
                // again.
                _value = initializer()
            }
            return _value as T
        }
    }

    companion object {
        private object UNINITIALIZED
    }
}
