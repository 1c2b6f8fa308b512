/*
 * Supplies ModifyAuthenticatorTokenActivity instances to the Dagger graph and injects their
 * TokensCollection and AssetsManager fields. attach must run before get or injectMembers, because
 * it resolves the three bindings those methods read. injectMembers sets the activity's own fields
 * first, then passes the object to the BaseActivity members binding for the inherited fields.
 */
package com.zendetra.authy.activities.googleAuthenticator;

import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.util.AssetsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ModifyAuthenticatorTokenActivity$$InjectAdapter extends Binding<ModifyAuthenticatorTokenActivity> implements Provider<ModifyAuthenticatorTokenActivity>, MembersInjector<ModifyAuthenticatorTokenActivity> {
  private Binding<TokensCollection> tokensCollection;
  private Binding<AssetsManager> assetsManager;
  private Binding<BaseActivity> supertype;

  public ModifyAuthenticatorTokenActivity$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each call to get builds a new
    // activity.
    super("com.zendetra.authy.activities.googleAuthenticator.ModifyAuthenticatorTokenActivity", "members/com.zendetra.authy.activities.googleAuthenticator.ModifyAuthenticatorTokenActivity", false, ModifyAuthenticatorTokenActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", ModifyAuthenticatorTokenActivity.class, getClass().getClassLoader());
    assetsManager = (Binding<AssetsManager>) linker.requestBinding("com.zendetra.authy.util.AssetsManager", ModifyAuthenticatorTokenActivity.class, getClass().getClassLoader());
    // Uses the members/ key, so this binding only fills fields of an existing object and never
    // constructs a BaseActivity.
    supertype = (Binding<BaseActivity>) linker.requestBinding("members/com.zendetra.authy.activities.BaseActivity", ModifyAuthenticatorTokenActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All dependencies go in the members set, because construction uses the no-argument
    // constructor and needs nothing else.
    injectMembersBindings.add(tokensCollection);
    injectMembersBindings.add(assetsManager);
    injectMembersBindings.add(supertype);
  }

  @Override
  public ModifyAuthenticatorTokenActivity get() {
    ModifyAuthenticatorTokenActivity result = new ModifyAuthenticatorTokenActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ModifyAuthenticatorTokenActivity object) {
    object.tokensCollection = tokensCollection.get();
    object.assetsManager = assetsManager.get();
    supertype.injectMembers(object);
  }

}
