/*
 * Dagger members-injection binding for AuthenticatorBackupsAdapter. attach asks the linker for the
 * BackupManager and TokensCollection bindings and for DataAdapter's members binding.
 * getDependencies reports all three as members-injection dependencies. injectMembers fills the two
 * fields and then runs the superclass injection. attach must run before injectMembers, because the
 * binding fields stay null until then.
 */
package com.zendetra.authy.ui.adapters;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AuthenticatorBackupsAdapter$$InjectAdapter extends Binding<AuthenticatorBackupsAdapter> implements MembersInjector<AuthenticatorBackupsAdapter> {
  private Binding<BackupManager> backupManager;
  private Binding<TokensCollection> tokensCollection;
  private Binding<DataAdapter> supertype;

  public AuthenticatorBackupsAdapter$$InjectAdapter() {
    // The null provide key means this binding only injects members of an existing instance and
    // never creates one; false marks it as not a singleton.
    super(null, "members/com.zendetra.authy.ui.adapters.AuthenticatorBackupsAdapter", false, AuthenticatorBackupsAdapter.class);
  }

  @Override public void attach(Linker linker) {
    backupManager = (Binding<BackupManager>) linker.requestBinding("com.zendetra.authy.models.BackupManager", AuthenticatorBackupsAdapter.class, getClass().getClassLoader());
    tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", AuthenticatorBackupsAdapter.class, getClass().getClassLoader());
    // The last two arguments let the superclass binding exist without injectable members of its
    // own.
    supertype = (Binding<DataAdapter>) linker.requestBinding("members/com.zendetra.authy.ui.adapters.DataAdapter", AuthenticatorBackupsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(backupManager);
    injectMembersBindings.add(tokensCollection);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(AuthenticatorBackupsAdapter object) {
    object.backupManager = backupManager.get();
    object.tokensCollection = tokensCollection.get();
    // Superclass members are injected after this class's own fields.
    supertype.injectMembers(object);
  }
}
