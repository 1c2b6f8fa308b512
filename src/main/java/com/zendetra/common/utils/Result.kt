package com.zendetra.common.utils

/**
 * Represent states of a result
 * Loading -> data are loading
 * Success -> success and contains the result data
 * Error -> failed and contains the exception
 *@param T Type of data the result will bring
 * */
sealed interface Result<out T> {
    object Loading : Result<Nothing>
    data class Success<T>(val data: T) : Result<T>
    /**
     * exception may be null, so an error can be reported without a cause.
     */
    data class Error(val exception: Throwable? = null) : Result<Nothing>
}
