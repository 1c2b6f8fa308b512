/*
 * A Dagger binding that creates ScanAuthAccountActivity and fills its injected fields. attach must
 * run first: it resolves bindings for TokensCollection and PermissionsHelper and for the members
 * of BaseActivity. getDependencies reports all three as member-injection dependencies.
 * injectMembers copies the resolved instances into the activity's fields and then lets the
 * BaseActivity binding fill the inherited ones.
 */
package com.zendetra.authy.activities.authenticator;

import com.zendetra.authy.activities.BaseActivity;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.util.PermissionsHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ScanAuthAccountActivity$$InjectAdapter extends Binding<ScanAuthAccountActivity> implements Provider<ScanAuthAccountActivity>, MembersInjector<ScanAuthAccountActivity> {
	private Binding<TokensCollection> tokensCollection;
	private Binding<PermissionsHelper> permissionsHelper;

	private Binding<BaseActivity> supertype;

	public ScanAuthAccountActivity$$InjectAdapter() {
        // Registers both the provider key and the "members/" key for the activity; false marks the
        // binding as not a singleton.
        super("com.zendetra.authy.activities.authenticator.ScanAuthAccountActivity", "members/com.zendetra.authy.activities.authenticator.ScanAuthAccountActivity", false, ScanAuthAccountActivity.class);
    }

    @Override
    public void attach(Linker linker) {

		tokensCollection = (Binding<TokensCollection>)linker.requestBinding("com.zendetra.authy.models.TokensCollection", ScanAuthAccountActivity.class, getClass().getClassLoader());
		permissionsHelper = (Binding<PermissionsHelper>)linker.requestBinding("com.zendetra.authy.util.PermissionsHelper", ScanAuthAccountActivity.class, getClass().getClassLoader());

		// The two extra flags let the BaseActivity members binding resolve even if that class has
		// no injected fields of its own.
		supertype = (Binding<BaseActivity>)linker.requestBinding("members/com.zendetra.authy.activities.BaseActivity", ScanAuthAccountActivity.class, getClass().getClassLoader(), false, true);
	}

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

		// Everything is listed as a member-injection dependency and nothing as a get dependency,
		// because get uses only the no-argument constructor.
		injectMembersBindings.add(tokensCollection);
		injectMembersBindings.add(permissionsHelper);

		injectMembersBindings.add(supertype);
	}

    @Override
    public ScanAuthAccountActivity get() {
        // get builds with the no-argument constructor and then runs the same field injection as
        // injectMembers.
        ScanAuthAccountActivity result = new ScanAuthAccountActivity();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ScanAuthAccountActivity object) {

		object.tokensCollection = tokensCollection.get();
		object.permissionsHelper = permissionsHelper.get();

		// The superclass binding runs last, so inherited BaseActivity fields are filled as well.
		supertype.injectMembers(object);
	}
}
