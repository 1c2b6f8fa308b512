/*
 * Adapts Retrofit's Callback into onSuccess and onFailure hooks. Every failure passes through
 * apiErrorMapper, so subclasses receive an ApiError instead of a RetrofitError.
 */
package com.zendetra.authy.models.api.callbacks

import retrofit.Callback
import retrofit.RetrofitError
import retrofit.RetrofitError.Kind
import retrofit.client.Response

abstract class ApiCallback<T, E> : Callback<T> {

    override fun success(entity: T, response: Response?) {
        onSuccess(entity)
    }

    override fun failure(error: RetrofitError?) {
        // A null RetrofitError has a null kind, so the mapper returns UnexpectedError.
        onFailure(apiErrorMapper(error))
    }

    abstract fun onFailure(error: ApiError)

    abstract fun onSuccess(entity: T)
}

// An unreadable HTTP error body yields a ServerError without a body.
fun apiErrorMapper(retrofitError: RetrofitError?): ApiError =
    when (retrofitError?.kind) {
        Kind.NETWORK -> ApiError.NetworkError
        Kind.CONVERSION -> ApiError.ConversionError
        Kind.HTTP -> if (retrofitError.body != null) {
            ApiError.ServerError(
                try {
                    // The as? cast also turns a body parsed into another type into a null payload.
                    retrofitError.getBodyAs(ServerErrorResponse::class.java) as? ServerErrorResponse
                } catch (e: Exception) {
                    null
                }
            )
        } else ApiError.UnexpectedServerError
        else -> ApiError.UnexpectedError
    }
