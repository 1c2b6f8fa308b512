/*
 * Executes Retrofit calls synchronously and turns every failure into an exception created by
 * ExceptionHelper.
 */
package com.zendetra.authy.api

import com.zendetra.authy.models.exceptions.ExceptionHelper
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

fun <T> getResponse(call: Call<T>): T {
	val response = execute(call)
	// Retrofit returns a null body for non-2xx responses, so those throw here. So does a
	// successful response with an empty body.
	return response.body() ?: throw ExceptionHelper.create(HttpException(response))
}

fun <T> executeCall(call: Call<T>) {
	val response = execute(call)
	if (!response.isSuccessful) {
		throw ExceptionHelper.create(HttpException(response))
	}
}

private fun <T> execute(call: Call<T>): Response<T> {
	return try {
		call.execute()!!
	} catch (exception: Exception) {
		throw ExceptionHelper.create(exception)
	}
}
