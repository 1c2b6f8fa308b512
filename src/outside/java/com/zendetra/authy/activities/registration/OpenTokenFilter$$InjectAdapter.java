/*
 * Dagger binding that builds OpenTokenFilter and fills its tokensCollection field. The linker
 * calls attach first to resolve the TokensCollection binding by its key, and get and injectMembers
 * then read from that binding, so neither works before attach. The collection is reported only as
 * a members-injection dependency because it is set into the field after construction, not passed
 * to a constructor.
 */
package com.zendetra.authy.activities.registration;

import com.zendetra.authy.models.TokensCollection;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OpenTokenFilter$$InjectAdapter extends Binding<OpenTokenFilter> implements Provider<OpenTokenFilter>, MembersInjector<OpenTokenFilter> {
    private Binding<TokensCollection> tokensCollection;

    public OpenTokenFilter$$InjectAdapter() {
        // The first key serves requests for the activity itself; the members/ key serves requests
        // to inject only its fields.
        super("com.zendetra.authy.activities.registration.OpenTokenFilter", "members/com.zendetra.authy.activities.registration.OpenTokenFilter", false, OpenTokenFilter.class);
    }

    public void attach(Linker linker) {
        this.tokensCollection = (Binding) linker.requestBinding("com.zendetra.authy.models.TokensCollection", OpenTokenFilter.class, getClass().getClassLoader());
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.tokensCollection);
    }

    public OpenTokenFilter get() {
        OpenTokenFilter result = new OpenTokenFilter();
        injectMembers(result);
        return result;
    }

    public void injectMembers(OpenTokenFilter object) {
        object.tokensCollection = (TokensCollection) this.tokensCollection.get();
    }
}
