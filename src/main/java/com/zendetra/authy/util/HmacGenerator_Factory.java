/*
 * Dagger factory for HmacGenerator, which needs no dependencies. A single factory, created lazily
 * through the holder class, serves all requests, while get() still builds a new HmacGenerator on
 * each call.
 */
package com.zendetra.authy.util;

import dagger.internal.Factory;

public final class HmacGenerator_Factory implements Factory<HmacGenerator> {
    @Override
    public HmacGenerator get() {
        return newInstance();
    }

    public static HmacGenerator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HmacGenerator newInstance() {
        return new HmacGenerator();
    }

    private static final class InstanceHolder {
        private static final HmacGenerator_Factory INSTANCE = new HmacGenerator_Factory();
    }
}
