/*
 * Adds registration headers on top of the API-key interceptor: the parent runs first, then each
 * request gets the device UUID read once at construction, a fixed app header, and a device_app
 * query parameter.
 */
package com.zendetra.authy.models.api.requestInterceptors;

import android.content.Context;

import com.zendetra.authy.util.DeviceHelper;

import retrofit.RequestInterceptor;

public class RegistrationRequestInterceptor extends ApiKeyRequestInterceptor {

    private final String deviceUUID;

    public RegistrationRequestInterceptor(Context context) {
        super(context);
        deviceUUID = DeviceHelper.getDeviceId(context);
    }

    @Override
    public void intercept(RequestInterceptor.RequestFacade request) {
        super.intercept(request);
        request.addHeader("X-Authy-Device-UUID", deviceUUID);
        request.addHeader("X-Authy-Device-App", "authy");
        request.addQueryParam("device_app", "authy");
    }
}
