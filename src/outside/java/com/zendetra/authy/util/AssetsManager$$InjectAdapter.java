/*
 * Dagger members-injection binding for AssetsManager. attach looks up bindings for Context and
 * AssetsApi by key, getDependencies declares them, and injectMembers copies their current values
 * into the package-visible fields.
 */
package com.zendetra.authy.util;

import android.content.Context;

import com.zendetra.authy.models.api.apis.AssetsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AssetsManager$$InjectAdapter extends Binding<AssetsManager> implements MembersInjector<AssetsManager> {
    private Binding<Context> context;
    private Binding<AssetsApi> assetsApi;

    public AssetsManager$$InjectAdapter() {
        // With no provide key and no singleton flag, this binding only fills the fields of
        // instances created elsewhere.
        super(null, "members/com.zendetra.authy.util.AssetsManager", false,
                AssetsManager.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are fully qualified class names, and attach must run before injectMembers, or the
        // bindings are still null.
        context = (Binding<Context>) linker.requestBinding(
                "android.content.Context", AssetsManager.class, getClass().getClassLoader());
        assetsApi = (Binding<AssetsApi>) linker.requestBinding(
                "com.zendetra.authy.models.api.apis.AssetsApi", AssetsManager.class,
                getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings,
                                Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(context);
        injectMembersBindings.add(assetsApi);
    }

    @Override
    public void injectMembers(AssetsManager object) {
        object.context = context.get();
        object.assetsApi = assetsApi.get();
    }
}
