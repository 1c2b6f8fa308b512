package com.zendetra.authy.api.requestInterceptors

import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.domain.totp_generator.MasterTokenTotpGeneratorUseCase
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * This interceptor adds to the request the parameters that are mandatory to identify the device and user
 * The device_id represents the master token and the otpX are values generated with totp based on the master token
 */
internal class AuthParamsRequestInterceptor(
    private val masterTokenAdapter: MasterTokenAdapter,
    private val
    masterTokenTotpGeneratorUseCase: MasterTokenTotpGeneratorUseCase
) :
    Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(completeRequest(chain.request()))
    }

    /**
     * Returns a copy with otp1, otp2, otp3 and device_id appended to the query; method, headers
     * and body are kept.
     */
    private fun completeRequest(request: Request): Request {
        val urlBuilder: HttpUrl.Builder = request.url.newBuilder()

        // The three codes are computed anew for every request from the master token seed.
        val randomOtps: Triple<String, String, String> = masterTokenTotpGeneratorUseCase.invoke(masterTokenAdapter.masterTokenSecretSeed)

        // addQueryParameter appends, so an existing parameter of the same name stays alongside the
        // new one.
        urlBuilder.addQueryParameter("otp1", randomOtps.first)
        urlBuilder.addQueryParameter("otp2", randomOtps.second)
        urlBuilder.addQueryParameter("otp3", randomOtps.third)
        urlBuilder.addQueryParameter("device_id", masterTokenAdapter.masterTokenId)

        val newReqBuilder = request.newBuilder()
        newReqBuilder.url(urlBuilder.build())
        return newReqBuilder.build()
    }
}
