/*
 * Injects an existing AuthenticatorBackupsAdapter with its BackupManager and TokensCollection. It
 * then passes the same object to DataAdapter's members binding, so the inherited injected fields
 * are filled too. It never builds an instance, since the provide key is null and there is no
 * get(), so the adapter must be constructed elsewhere before it is injected. attach must run
 * before injectMembers.
 */
package com.zendetra.authy.adapters;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link dagger.internal.Binding Binding<T>} implementation used to inject members on {@link AuthenticatorBackupsAdapter}.
 */
public final class AuthenticatorBackupsAdapter$$InjectAdapter extends Binding<AuthenticatorBackupsAdapter> implements MembersInjector<AuthenticatorBackupsAdapter> {
  private Binding<BackupManager> backupManager;
  private Binding<TokensCollection> tokensCollection;
  private Binding<DataAdapter> supertype;

  public AuthenticatorBackupsAdapter$$InjectAdapter() {
    super(null, "members/com.zendetra.authy.adapters.AuthenticatorBackupsAdapter", false, AuthenticatorBackupsAdapter.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    backupManager = (Binding<BackupManager>) linker.requestBinding("com.zendetra.authy.models.BackupManager", AuthenticatorBackupsAdapter.class, getClass().getClassLoader());
    tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", AuthenticatorBackupsAdapter.class, getClass().getClassLoader());
    // Requested by DataAdapter's members/ key rather than a provide key, because only that class's
    // fields are injected.
    supertype = (Binding<DataAdapter>) linker.requestBinding("members/com.zendetra.authy.adapters.DataAdapter", AuthenticatorBackupsAdapter.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(backupManager);
    injectMembersBindings.add(tokensCollection);
    injectMembersBindings.add(supertype);
  }

  @Override
  public void injectMembers(AuthenticatorBackupsAdapter object) {
    object.backupManager = backupManager.get();
    object.tokensCollection = tokensCollection.get();
    // The same object is handed on, so one call covers the fields of both class levels.
    supertype.injectMembers(object);
  }
}
