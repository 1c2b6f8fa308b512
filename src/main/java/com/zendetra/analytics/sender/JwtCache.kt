/*
 * Lets concurrent coroutines share one token fetch: get returns the stored token when present,
 * otherwise it joins or starts a single in-flight fetch, and refresh clears the stored token and
 * starts a fetch unless one is already running. The shared fetchTask is only read or changed under
 * the supplied mutex. The caller that creates a task runs the fetch and completes it, while others
 * await it for at most thirty seconds.
 */
package com.zendetra.analytics.sender

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

internal class JwtCache(
    private val mutex: Mutex,
    private val getStored: suspend () -> String?,
    private val clearStored: suspend () -> Unit,
    private val fetchForGet: suspend () -> String,
    private val fetchForRefresh: suspend () -> String,
) {
    // In-flight fetch shared by concurrent callers; the caller that created it performs the fetch.
    private var fetchTask: CompletableDeferred<String>? = null

    /**
     * Storage is rechecked under the lock because a fetch may have finished since get's unlocked
     * check. The Boolean is true only for the caller that installed a new fetchTask.
     */
    private suspend fun getOrCreateTask(): Pair<CompletableDeferred<String>, Boolean> =
        mutex.withLock {
            val stored = getStored()
            when {
                stored != null -> {
                    val task = CompletableDeferred<String>()
                    task.complete(stored)
                    task to false
                }
                fetchTask != null -> fetchTask!! to false
                else -> {
                    val task = CompletableDeferred<String>()
                    fetchTask = task
                    task to true
                }
            }
        }

    /**
     * Ignores the stored token, but joins a running fetch rather than clearing storage again.
     */
    private suspend fun getOrCreateTaskForRefresh(): Pair<CompletableDeferred<String>, Boolean> =
        mutex.withLock {
            when {
                fetchTask != null -> fetchTask!! to false
                else -> {
                    clearStored()
                    val task = CompletableDeferred<String>()
                    fetchTask = task
                    task to true
                }
            }
        }

    /**
     * Clears the slot only if it still holds this task, so a newer fetch started meanwhile is
     * kept.
     */
    private suspend fun clearTaskIfMatches(task: CompletableDeferred<String>) {
        mutex.withLock {
            if (fetchTask == task) fetchTask = null
        }
    }

    private suspend fun performFetch(task: CompletableDeferred<String>, fetch: suspend () -> String): String {
        return try {
            val token = fetch()
            task.complete(token)
            token
        } catch (e: Exception) {
            task.completeExceptionally(e)
            throw e
        } finally {
            // NonCancellable lets the lock be taken even after cancellation, so a finished task is
            // never left for later callers to join.
            withContext(NonCancellable) { clearTaskIfMatches(task) }
        }
    }

    suspend fun get(): String {
        getStored()?.let { return it }

        val (task, isInitiator) = getOrCreateTask()
        if (isInitiator) {
            return performFetch(task, fetchForGet)
        } else {
            // Only this wait times out; the initiator's fetch keeps running.
            return withTimeout(30_000L) {
                task.await()
            }
        }
    }

    suspend fun refresh() {
        val (task, isInitiator) = getOrCreateTaskForRefresh()
        if (isInitiator) {
            performFetch(task, fetchForRefresh)
        } else {
            withTimeout(30_000L) {
                task.await()
            }
        }
    }
}
