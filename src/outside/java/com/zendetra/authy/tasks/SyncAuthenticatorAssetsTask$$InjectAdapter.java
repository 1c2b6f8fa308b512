/*
 * Dagger members-injection binding for SyncAuthenticatorAssetsTask, with the same structure as the
 * SyncAssetsTask adapter but with AppsApi in place of AssetsManager. attach resolves the bindings
 * for AppsApi, TokensCollection and the BackgroundTask members. getDependencies reports them, and
 * injectMembers assigns the two fields before running the supertype's injection. Calling
 * getDependencies or injectMembers before attach would hand out or dereference null bindings.
 */
package com.zendetra.authy.tasks;

import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.models.api.BackgroundTask;
import com.zendetra.authy.models.api.apis.AppsApi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing an object's members.
 */
public final class SyncAuthenticatorAssetsTask$$InjectAdapter extends Binding<SyncAuthenticatorAssetsTask> implements MembersInjector<SyncAuthenticatorAssetsTask> {
    /**
     * Set in attach; stays null until the Linker supplies the binding.
     */
    private Binding<AppsApi> appsApi;
    private Binding<TokensCollection> tokensCollection;
    private Binding<BackgroundTask> supertype;

    public SyncAuthenticatorAssetsTask$$InjectAdapter() {
        // This is a members-only key with no provide key, so the adapter injects into a task
        // created elsewhere.
        super(null, "members/com.zendetra.authy.tasks.SyncAuthenticatorAssetsTask", false, com.zendetra.authy.tasks.SyncAuthenticatorAssetsTask.class);
    }

    /**
     * Used internally to link bindings/providers together.
     */
    @Override
    public void attach(Linker linker) {
        // The keys are plain strings: they must track the injected types' package and class names
        // exactly.
        appsApi = (Binding<AppsApi>)linker.requestBinding("com.zendetra.authy.models.api.apis.AppsApi", com.zendetra.authy.tasks.SyncAuthenticatorAssetsTask.class, getClass().getClassLoader());
        tokensCollection = (Binding<TokensCollection>)linker.requestBinding("com.zendetra.authy.models.TokensCollection", com.zendetra.authy.tasks.SyncAuthenticatorAssetsTask.class, getClass().getClassLoader());
        // The extra false, true arguments let the superclass binding link even if BackgroundTask
        // has no @Inject members.
        supertype = (Binding<BackgroundTask>)linker.requestBinding("members/com.zendetra.authy.models.api.BackgroundTask", com.zendetra.authy.tasks.SyncAuthenticatorAssetsTask.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve injection dependencies.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Everything goes into the members-injection set, matching the fact that only fields are
        // injected.
        injectMembersBindings.add(appsApi);
        injectMembersBindings.add(tokensCollection);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally to inject dependencies.
     */
    @Override
    public void injectMembers(com.zendetra.authy.tasks.SyncAuthenticatorAssetsTask object) {
        // Direct assignment works because the target fields are package-private and this class
        // shares their package.
        object.appsApi = appsApi.get();
        object.tokensCollection = tokensCollection.get();
        // The superclass is injected last, after both subclass fields are set.
        supertype.injectMembers(object);
    }
}
