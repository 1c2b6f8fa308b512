/*
 * Dagger factory for HintManager, which needs no dependencies. A single factory, created lazily
 * through the holder class, serves all requests, while get() still builds a new HintManager on
 * each call.
 */
package com.zendetra.authy.util;

import dagger.internal.Factory;

public final class HintManager_Factory implements Factory<HintManager> {
    @Override
    public HintManager get() {
        return newInstance();
    }

    public static HintManager_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static HintManager newInstance() {
        return new HintManager();
    }

    private static final class InstanceHolder {
        private static final HintManager_Factory INSTANCE = new HintManager_Factory();
    }
}
