/*
 * Dagger members-injection binding for SyncAssetsTask. attach asks the Linker for the
 * AssetsManager and TokensCollection bindings and for the members binding of BackgroundTask.
 * getDependencies reports those three as members-injection dependencies. injectMembers fills the
 * task's two fields and then delegates to the supertype binding. attach must run before the other
 * two methods, because until then the binding fields are null.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.util.AssetsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's members.
 */
public final class SyncAssetsTask$$InjectAdapter extends Binding<SyncAssetsTask> implements MembersInjector<SyncAssetsTask> {
    private Binding<AssetsManager> assetsManager;
    private Binding<TokensCollection> tokensCollection;
    /**
     * Members binding of the superclass, so anything BackgroundTask itself injects is filled as
     * well.
     */
    private Binding<BackgroundTask> supertype;

    public SyncAssetsTask$$InjectAdapter() {
        // The key prefix "members/" marks a members-only binding. With a null provide key, this
        // adapter fills an existing task but cannot construct one.
        super(null, "members/com.zendetra.authy.tasks.SyncAssetsTask", false, com.zendetra.authy.tasks.SyncAssetsTask.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        // The string keys must match the injected types' fully qualified names. Renaming a class
        // or package without updating them breaks linking.
        assetsManager = (Binding<AssetsManager>)linker.requestBinding("com.zendetra.authy.util.AssetsManager", com.zendetra.authy.tasks.SyncAssetsTask.class, getClass().getClassLoader());
        tokensCollection = (Binding<TokensCollection>)linker.requestBinding("com.zendetra.authy.models.TokensCollection", com.zendetra.authy.tasks.SyncAssetsTask.class, getClass().getClassLoader());
        // The trailing false, true relax the lookup so the superclass may have no injectable
        // members of its own.
        supertype = (Binding<BackgroundTask>)linker.requestBinding("members/com.zendetra.authy.models.api.BackgroundTask", com.zendetra.authy.tasks.SyncAssetsTask.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve injection dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Only the members set is filled; the first set stays empty because the task gets no
        // constructor injection.
        injectMembersBindings.add(assetsManager);
        injectMembersBindings.add(tokensCollection);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public void injectMembers(com.zendetra.authy.tasks.SyncAssetsTask object) {
        // The fields are package-private in SyncAssetsTask, so this adapter in the same package
        // can assign them directly.
        object.assetsManager = assetsManager.get();
        object.tokensCollection = tokensCollection.get();
        // The supertype's members are injected after the subclass fields.
        supertype.injectMembers(object);
    }
}
