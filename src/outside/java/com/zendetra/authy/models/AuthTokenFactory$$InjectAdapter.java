/*
 * Dagger members-injection binding that fills the Context and Gson fields of AuthTokenFactory.
 * attach must run first: it asks the Linker for both bindings by type key, using this class's
 * class loader. getDependencies then reports them as members-injection dependencies, and
 * injectMembers copies each binding's current value into the target's package-visible fields.
 */
package com.zendetra.authy.models;

import android.content.Context;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Binding that injects the members of {@code AuthTokenFactory}.
 */
public final class AuthTokenFactory$$InjectAdapter extends
        Binding<AuthTokenFactory> implements MembersInjector<AuthTokenFactory> {

    private Binding<Context> context;
    private Binding<Gson> gson;

    public AuthTokenFactory$$InjectAdapter() {
        // Only the members key is given, with a null provide key, so this binding injects members
        // of AuthTokenFactory and is not marked singleton.
        super(null, "members/com.zendetra.authy.models.AuthTokenFactory", false,
                AuthTokenFactory.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context",
                AuthTokenFactory.class, getClass()
                        .getClassLoader()
        );
        gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", AuthTokenFactory.class,
                getClass()
                        .getClassLoader()
        );
    }

    /*
     * Add Binding to the injectMembersBindings in order to resolve method
     * injection of parent classes.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

        injectMembersBindings.add(context);
        injectMembersBindings.add(gson);
    }

    /**
     * Calling this before attach would find both bindings still null.
     */
    @Override
    public void injectMembers(AuthTokenFactory object) {
        object.context = context.get();
        object.gson = gson.get();
    }
}
