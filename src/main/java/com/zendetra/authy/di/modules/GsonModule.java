/*
 * Supplies a Gson with default settings, created once per component through @Singleton.
 */
package com.zendetra.authy.di.modules;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GsonModule {

    @Provides
    @Singleton
    public Gson providesGson() {
        return new Gson();
    }
}
