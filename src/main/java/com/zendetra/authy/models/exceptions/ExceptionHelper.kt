/*
 * Converts a throwable into the app's error types: an HTTP error whose body parses becomes a
 * ServerErrorException, and other IO failures become a NetworkErrorException.
 */
package com.zendetra.authy.models.exceptions

import com.zendetra.authy.models.data.ServerMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException

import retrofit2.HttpException

object ExceptionHelper {
    fun create(exception: Throwable) : Throwable {
        return if (exception is HttpException) {
            try {
                // Any failure while reading or parsing, including a null response, is caught, and
                // the original HttpException is returned.
                if (exception.response()!!.errorBody() != null) {
                    val type = object : TypeToken<ServerMessage>() {}.type
                    val response = Gson().fromJson<ServerMessage>(exception.response()!!.errorBody()!!.charStream(), type)

                    ServerErrorException(exception.code(), response.message, response.errorCode)
                } else {
                    exception
                }
            } catch (ex: Exception) {
              exception
            }
        } else if (exception is IOException && exception !is ServerErrorException) {
            NetworkErrorException()
        } else {
            exception
        }
    }
}
