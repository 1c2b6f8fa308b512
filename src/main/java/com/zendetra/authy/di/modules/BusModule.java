/*
 * Binds Otto's Bus to the instance EventBus.get() returns, scoped as a singleton per component.
 */
package com.zendetra.authy.di.modules;

import com.zendetra.authy.models.events.EventBus;
import com.squareup.otto.Bus;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BusModule {

    @Provides
    @Singleton
    public Bus provideEventBus() {
        return EventBus.get();
    }
}
