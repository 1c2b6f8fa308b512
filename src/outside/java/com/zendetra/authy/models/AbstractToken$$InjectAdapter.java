/*
 * Dagger members injector that sets AbstractToken's clock field from the AbstractToken$Clock
 * binding resolved in attach. The null provide key means Dagger never constructs this abstract
 * class; it only fills fields on instances of concrete subclasses created elsewhere.
 */
package com.zendetra.authy.models;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AbstractToken$$InjectAdapter extends Binding<AbstractToken> implements MembersInjector<AbstractToken> {
    private Binding<AbstractToken.Clock> clock;

    public AbstractToken$$InjectAdapter() {
        super(null, "members/com.zendetra.authy.models.AbstractToken", false, AbstractToken.class);
    }

    public void attach(Linker linker) {
        this.clock = (Binding) linker.requestBinding("com.zendetra.authy.models.AbstractToken$Clock", AbstractToken.class, getClass().getClassLoader());
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.clock);
    }

    public void injectMembers(AbstractToken object) {
        object.clock = (AbstractToken.Clock) this.clock.get();
    }
}
