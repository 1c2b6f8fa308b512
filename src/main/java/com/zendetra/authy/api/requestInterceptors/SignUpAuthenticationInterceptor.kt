/*
 * Attaches the stored registration token to each request. When the server answers 403 and the body
 * carries one of three token error codes, it registers the user again from the stored sign-up
 * details, saves the new token and replays the request once with it. The local data source
 * supplies and receives the token, and the repository issues the new one.
 */
package com.zendetra.authy.api.requestInterceptors

import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.common.cryptography.Cryptography
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class SignUpAuthenticationInterceptor(
    private val signUpRegistrationLocalDataSource: SignUpRegistrationLocalDataSource,
    private val userRegistrationRepository: UserRegistrationRepository,
    private val cryptoHelper: Cryptography,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val builder = request.newBuilder()
        val token = signUpRegistrationLocalDataSource.getRegistrationToken()
        // Without a stored token the request goes out unchanged, with no header.
        if (null !== token) {
            builder.addHeader(REGISTRATION_TOKEN_HEADER, token)
        }

        val response = chain.proceed(builder.build())

        if (
            response.code == 403 &&
            isTokenInvalid(response)
        ) {
            // A retry only happens when country code, phone number and email are all stored; if
            // any of them is null, the original 403 response is returned as is.
            signUpRegistrationLocalDataSource.getCountryCode()?.let { countryCode ->
                signUpRegistrationLocalDataSource.getPhoneNumber()?.let { phoneNumber ->
                    signUpRegistrationLocalDataSource.getEmail()?.let { email ->
                        val signature = cryptoHelper.generateRandomSalt()
                        // The interceptor runs synchronously on the OkHttp call thread, so it
                        // blocks on the registration flow and uses only its first emission.
                        val newToken = runBlocking {
                            userRegistrationRepository.createUser(
                                countryCode,
                                phoneNumber,
                                email,
                                signature,
                            ).first()
                        }

                        signUpRegistrationLocalDataSource.saveRegistrationToken(newToken.registrationToken)
                        // Built from the original request rather than from the builder, so the
                        // header carries only the new token.
                        val newRequest = request
                            .newBuilder()
                            .addHeader(REGISTRATION_TOKEN_HEADER, newToken.registrationToken)
                            .build()
                        // OkHttp needs the earlier response closed before the chain proceeds a
                        // second time.
                        response.close()
                        return chain.proceed(newRequest)
                    }
                }
            }
        }

        return response
    }


    private fun isTokenInvalid(response: Response): Boolean {
        val listType = object : TypeToken<ErrorResponse>() {}.type
        val body = try {
            // peekBody reads a copy, so the original body stays unconsumed for the caller when no
            // retry happens; malformed JSON yields null, and the check then returns false.
            Gson().fromJson<ErrorResponse>(response.peekBody(Long.MAX_VALUE).charStream(), listType)
        } catch (e: JsonParseException) {
            null
        }

        return body?.errorCode == JWT_EXPIRED_CODE ||
                body?.errorCode == INVALID_SIGNATURE_CODE ||
                body?.errorCode == JWT_NOT_LONGER_VALID
    }
}
