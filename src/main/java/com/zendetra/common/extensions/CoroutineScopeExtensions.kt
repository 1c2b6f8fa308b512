package com.zendetra.common.extensions

import com.zendetra.common.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withTimeout

/**
 * Executes an operation asynchronously with a timeout and tracks execution time.
 * @param operation The suspending operation to execute
 * @param timeoutMs The maximum time in milliseconds to wait for the operation
 * @param onDurationMeasured Callback that receives the operation duration in milliseconds
 * @param onError Callback that receives any error that occurs during operation or timeout
 * @return Deferred<T> The asynchronous result; it fails with the error if the operation fails or times out
 */
fun <T> CoroutineScope.timedAsync(
    operation: suspend () -> T,
    timeoutMs: Long,
    onDurationMeasured: (Long) -> Unit = {},
    onError: (Throwable) -> Unit = {
        Log.logException(Exception("Operation timed out after $timeoutMs ms"))
    }
): Deferred<T> {
    return async {
        // The start time is taken once the coroutine runs, not when timedAsync is called, so time
        // spent waiting to be scheduled is not counted.
        val startTime = System.currentTimeMillis()

        return@async try {
            // On timeout this throws TimeoutCancellationException, which the catch below passes to
            // onError and rethrows like any other error.
            withTimeout(timeoutMs) {
                operation()
            }
        } catch (e: Throwable) {
            onError(e)
            // Relanzar
            throw e
        }.also {
            // Runs only when a value came back, so failed or timed-out calls never reach
            // onDurationMeasured.
            val duration = System.currentTimeMillis() - startTime
            onDurationMeasured(duration)
        }
    }
}

/**
 * Executes an operation asynchronously with a timeout and tracks execution time.
 * Returns null when any error occurs instead of failing.

 * @param operation The suspending operation to execute
 * @param timeoutMs The maximum time in milliseconds to wait for the operation
 * @param onError Callback that receives any error that occurs during operation or timeout
 * @param onDurationMeasured Callback that receives the operation duration in milliseconds
 * @return Deferred<T?> The asynchronous result, or null if an error occurred
 */
fun <T> CoroutineScope.timedAsyncOrNull(
    operation: suspend () -> T,
    timeoutMs: Long,
    onError: (Throwable) -> Unit,
    onDurationMeasured: (Long) -> Unit = {}
): Deferred<T?> {
    return async {
        try {
            val startTime = System.currentTimeMillis()

            val operationResult = try {
                withTimeout(timeoutMs) {
                    operation()
                }
            } catch (e: Throwable) {
                // Only errors from the operation or the timeout reach onError; the outer catch
                // returns null without calling it.
                onError(e)
                // Relanzar
                throw e
            }

            // If onDurationMeasured throws, the outer catch turns the result into null even though
            // the operation succeeded.
            val duration = System.currentTimeMillis() - startTime
            onDurationMeasured(duration)

            operationResult
        } catch (e: Throwable) {
            /*
            * Errors of the operation have already been passed to onError.
            * The error is not relaunched to the caller so it won't have to manage weird errors.
            * */
            null
        }
    }
}

/**
 * Executes a suspending operation with a timeout and tracks its execution time.
 *
 * @param operation The suspending operation to execute
 * @param timeoutMs The maximum time in milliseconds to wait for the operation
 * @param onDurationMeasured Callback that receives the operation duration in milliseconds
 * @param onError Callback that receives any error that occurs during operation or timeout
 * @return T The result of the operation
 * @throws Throwable If the operation fails or times out
 */
suspend inline fun <T> timedOperation(
    noinline operation: suspend () -> T,
    timeoutMs: Long,
    onDurationMeasured: (Long) -> Unit,
    onError: (Throwable) -> Unit
): T {
    val startTime = System.currentTimeMillis()
    return try {
        // Same flow as timedAsync, but it runs in the caller's coroutine instead of starting a new
        // one.
        withTimeout(timeoutMs) {
            operation()
        }
    } catch (e: Throwable) {
        onError(e)
        throw e
    }.also {
        val duration = System.currentTimeMillis() - startTime
        onDurationMeasured(duration)
    }
}
