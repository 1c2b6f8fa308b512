/*
 * Extends the API-key interceptor by first adding three consecutive one-time codes and a device id
 * to the query string. It then passes the result to the parent, so api_key and locale are appended
 * after them. For example, /x?a=1 becomes
 * /x?a=1&otp1=…&otp2=…&otp3=…&device_id=…&api_key=…&locale=….
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.models.MasterApp;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CompleteParamsRequestInterceptor extends ApiKeyRequestInterceptor {

  public CompleteParamsRequestInterceptor(Context context) {
    super(context);
  }

  /**
   * Same steps as the parent; the completeRequest call resolves to this class's override.
   */
  @Override public Response intercept(Chain chain) throws IOException {
    Request request = completeRequest(chain.request());
    return chain.proceed(request);
  }

  @Override protected Request completeRequest(Request chainRequest) {

    HttpUrl firstUrl = chainRequest.url();
    HttpUrl.Builder urlBuilder = firstUrl.newBuilder();

    MasterApp masterApp = MasterApp.getInstance();
    // The returned list must hold at least three entries, or get(2) throws
    // IndexOutOfBoundsException.
    ArrayList<String> consecutiveOTPs = masterApp.getConsecutiveAppOTPs(3);
    String otp1 = consecutiveOTPs.get(0);
    String otp2 = consecutiveOTPs.get(1);
    String otp3 = consecutiveOTPs.get(2);
    String deviceId = masterApp.getUniqueId() + "";

    urlBuilder.addQueryParameter("otp1", otp1);
    urlBuilder.addQueryParameter("otp2", otp2);
    urlBuilder.addQueryParameter("otp3", otp3);
    urlBuilder.addQueryParameter("device_id", deviceId);

    Request.Builder requestBuilder = chainRequest.newBuilder();
    requestBuilder.url(urlBuilder.build());

    return super.completeRequest(requestBuilder.build());
  }
}
