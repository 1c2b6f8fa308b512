/*
 * Dagger factory that builds a DeviceHelper2 from the Context its provider yields. get() asks the
 * provider on every call and constructs a new DeviceHelper2 each time. newInstance builds one
 * directly from a Context.
 */
package com.zendetra.authy.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHelper2_Factory implements Factory<DeviceHelper2> {
    private final Provider<Context> contextProvider;

    public DeviceHelper2_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DeviceHelper2 get() {
        return newInstance(contextProvider.get());
    }

    public static DeviceHelper2_Factory create(Provider<Context> contextProvider) {
        return new DeviceHelper2_Factory(contextProvider);
    }

    public static DeviceHelper2 newInstance(Context context) {
        return new DeviceHelper2(context);
    }
}
