/*
 * Registration variant of the API-key interceptor. It adds device_app=authy as a query parameter,
 * plus device-UUID and device-app headers, then delegates to the parent for api_key, locale, the
 * request ID and the private IP.
 */
package com.zendetra.authy.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.util.DeviceHelper;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RegistrationRequestInterceptor extends ApiKeyRequestInterceptor {

  private final static String DEVICE_UUID = "X-Authy-Device-UUID";
  private final static String DEVICE_APP = "X-Authy-Device-App";
  private final static String DEVICE_APP_VALUE = "authy";

  private final String deviceUUID;

  public RegistrationRequestInterceptor(Context context) {
    super(context);
    // The device id is read once here, so every request through this instance carries the same
    // UUID header. It is read with the context as passed in, not the application context the
    // parent holds.
    deviceUUID = DeviceHelper.getDeviceId(context);
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = completeRequest(chain.request());
    return chain.proceed(request);
  }

  @Override protected Request completeRequest(Request chainRequest) {

    HttpUrl firstUrl = chainRequest.url();
    HttpUrl.Builder urlBuilder = firstUrl.newBuilder();
    urlBuilder.addQueryParameter("device_app", DEVICE_APP_VALUE);

    Request.Builder requestBuilder = chainRequest.newBuilder();
    requestBuilder.url(urlBuilder.build());
    requestBuilder.addHeader(DEVICE_UUID, deviceUUID);
    requestBuilder.addHeader(DEVICE_APP, DEVICE_APP_VALUE);

    return super.completeRequest(requestBuilder.build());
  }
}
