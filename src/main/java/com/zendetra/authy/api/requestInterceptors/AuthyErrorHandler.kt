package com.zendetra.authy.api.requestInterceptors

import android.content.Context
import com.zendetra.authy.models.exceptions.NetworkErrorException
import com.zendetra.authy.util.NetworkConnectionHelper
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A request that fails while the device has no connection fails with the app's
 * NetworkErrorException; other failures pass unchanged.
 */
class AuthyErrorHandler(context: Context) : Interceptor {

    private val networkConnectionHelper = NetworkConnectionHelper(context.applicationContext)

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: IOException) {
            if (e !is NetworkErrorException && !networkConnectionHelper.isConnected()) {
                throw NetworkErrorException(e)
            }
            throw e
        }
    }
}
