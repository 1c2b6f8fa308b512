/*
 * Attaches an attestation access token header to each request and retries once with a renewed
 * token when the server rejects it. The token is the stored value, or, if that is missing or
 * blank, one obtained by a blocking renewal. After the first response, a 403 whose body holds one
 * of three error codes triggers renewal and a second proceed on the chain. Any exception raised
 * along the way is replaced by a ServerErrorException or a NetworkErrorException.
 */
package com.zendetra.authy.api.requestInterceptors

import com.zendetra.authy.domain.access_token.GetAccessTokenUseCase
import com.zendetra.authy.domain.access_token.RenewAccessTokenUseCase
import com.zendetra.authy.models.data.ServerMessage
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.models.exceptions.ServerErrorException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.HttpException

/**
 * The same header name is used on the first attempt and on the retry.
 */
const val ATTESTATION_ACCESS_TOKEN = "Attestation-Access-Token"

/**
 * Interceptor that add to every request the Attestation-Access-Token at header request.
 * Also handle when Attestation-Access-Token is invalid. In this case execute the process to get a new one
 */
class AccessTokenInterceptor internal constructor(
    private val getAccessTokenUseCase: GetAccessTokenUseCase,
    private val renewAccessTokenUseCase: RenewAccessTokenUseCase
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val newReqBuilder = request.newBuilder()

        try {
            newReqBuilder.addHeader(ATTESTATION_ACCESS_TOKEN, getAccessToken())

            newReqBuilder.build().let{
                val response = chain.proceed(it)
                return with(response) {
                    // The body is parsed only for 403 responses, so other statuses skip JSON
                    // parsing.
                    val isTokenInvalid = code == 403 && isTokenInvalid(this)
                    if (isTokenInvalid) {
                        val accessToken = runBlocking { renewAccessToken() }

                        // Add the new token and redo call.
                        val newReqBuilder = request.newBuilder().apply {
                            addHeader(ATTESTATION_ACCESS_TOKEN, accessToken)
                        }
                        // The retry's response is returned whatever its status, and no second
                        // renewal happens.
                        chain.proceed(newReqBuilder.build())
                    } else this
                }
            }
        } catch (e: Exception) {
            // This also catches IOExceptions from proceed, so callers see mapped exceptions
            // instead of raw network errors.
            throw mapException(e)
        }
    }

    private fun renewAccessToken(): String {
        return runBlocking {
            renewAccessTokenUseCase()
        }
    }

    private fun mapException(e: Exception): Exception {
        if (e is HttpException) {
            return try {
                // An HttpException with a body is parsed as a ServerMessage to keep the server's
                // code and message. A missing body or unparseable JSON falls back to
                // NetworkErrorException.
                if (e.response()?.errorBody() != null) {
                    val type: Type = object : TypeToken<ServerMessage>() {}.getType()
                    val gson = Gson()
                    val serverMessage: ServerMessage =
                        gson.fromJson(e.response()?.errorBody()?.charStream(), type)
                    ServerErrorException(e.code(), serverMessage.message, serverMessage.errorCode)
                } else {
                    NetworkErrorException()
                }
            } catch (exception: Exception) {
                NetworkErrorException()
            }
        }
        // Every exception that is not an HttpException becomes a plain NetworkErrorException,
        // without the original cause.
        return NetworkErrorException()
    }

    @Throws(IOException::class)
    private fun isTokenInvalid(response: Response): Boolean {
        val type: Type = object : TypeToken<com.zendetra.authy.models.data.ErrorResponse>() {}.getType();

        val errorResponse =
            Gson().fromJson<com.zendetra.authy.models.data.ErrorResponse?>(
                response.peekBody(Long.MAX_VALUE).charStream(),
                type
            )


        // Only these three error codes count as an invalid token. A 403 with any other code, or a
        // body that parses to null, is passed through.
        return errorResponse?.errorCode == "60086"
                || errorResponse?.errorCode == "60087"
                || errorResponse?.errorCode == "60175"
    }

    private fun getAccessToken(): String {
        // A null or blank stored token, such as "  ", triggers a renewal before the first request
        // is sent.
        return getAccessTokenUseCase()?.takeIf { it.isNotBlank() }
            ?: renewAccessToken()
    }
}
