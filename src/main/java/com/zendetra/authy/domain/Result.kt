/*
 * Wraps an outcome as either a Success with its data or an Error with its Throwable.
 */
package com.zendetra.authy.domain

sealed class Result<T> {

    data class Success<T>(val data: T) : Result<T>()
    data class Error<T>(val error: Throwable) : Result<T>()
}
