/*
 * Supplies DecryptAccountsActivity instances to the Dagger object graph and fills their injected
 * fields. The linker calls attach first to resolve a binding for each dependency. get and
 * injectMembers read those bindings, so calling either before attach would dereference null
 * fields. Injection sets the three fields declared on the activity, then hands the same object to
 * the BaseActivity members binding so that inherited fields are filled too.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class DecryptAccountsActivity$$InjectAdapter extends Binding<DecryptAccountsActivity> implements Provider<DecryptAccountsActivity>, MembersInjector<DecryptAccountsActivity> {
  private Binding<Bus> bus;
  private Binding<BackupManager> backupManager;
  private Binding<TokensCollection> tokensCollection;
  private Binding<BaseActivity> supertype;

  public DecryptAccountsActivity$$InjectAdapter() {
    // The second key carries the members/ prefix used for field-only injection. The false flag
    // marks the binding as not a singleton, so each call to get builds a new activity.
    super("com.zendetra.authy.activities.googleAuthenticator.DecryptAccountsActivity", "members/com.zendetra.authy.activities.googleAuthenticator.DecryptAccountsActivity", false, DecryptAccountsActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", DecryptAccountsActivity.class, getClass().getClassLoader());
    backupManager = (Binding<BackupManager>) linker.requestBinding("com.zendetra.authy.models.BackupManager", DecryptAccountsActivity.class, getClass().getClassLoader());
    tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", DecryptAccountsActivity.class, getClass().getClassLoader());
    // This binding is requested by its members key rather than its type key. It therefore only
    // injects fields into an existing object and never constructs a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zendetra.authy.activities.BaseActivity", DecryptAccountsActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because get uses the no-argument constructor and needs no
    // other bindings.
    injectMembersBindings.add(bus);
    injectMembersBindings.add(backupManager);
    injectMembersBindings.add(tokensCollection);
    injectMembersBindings.add(supertype);
  }

  @Override
  public DecryptAccountsActivity get() {
    DecryptAccountsActivity result = new DecryptAccountsActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DecryptAccountsActivity object) {
    object.bus = bus.get();
    object.backupManager = backupManager.get();
    object.tokensCollection = tokensCollection.get();
    supertype.injectMembers(object);
  }

}
