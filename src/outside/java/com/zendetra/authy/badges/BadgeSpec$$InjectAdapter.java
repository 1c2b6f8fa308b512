/*
 * Dagger members-injection binding for BadgeSpec: attach asks the linker for the TokensCollection
 * binding, getDependencies reports it as a members-injection dependency, and injectMembers copies
 * its current value into the object's field, so attach must run before injectMembers.
 */
package com.zendetra.authy.badges;

import com.zendetra.authy.models.TokensCollection;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding for {@code BadgeSpec}.
 */
public final class BadgeSpec$$InjectAdapter extends Binding<BadgeSpec> implements MembersInjector<BadgeSpec> {
  private Binding<TokensCollection> tokensCollection;

  public BadgeSpec$$InjectAdapter() {
    // Only a members key is given, with no provide key, and the binding is not a singleton.
    super(null, "members/com.zendetra.authy.badges.BadgeSpec", false, BadgeSpec.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", BadgeSpec.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(tokensCollection);
  }

  @Override
  public void injectMembers(BadgeSpec object) {
    object.tokensCollection = tokensCollection.get();
  }
}
