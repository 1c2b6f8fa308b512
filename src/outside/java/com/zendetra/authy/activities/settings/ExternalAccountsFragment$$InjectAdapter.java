/*
 * Supplies ExternalAccountsFragment instances for a Dagger object graph and fills the fragment's
 * five injected fields. attach looks up a binding for each dependency by its fully qualified
 * class-name key. getDependencies reports those bindings as members-injection dependencies. get
 * and injectMembers then read a current value from each binding into the fragment. attach must run
 * before get or injectMembers, because the binding fields stay null until it does.
 */
package com.zendetra.authy.activities.settings;

import com.zendetra.authy.models.BackupManager;
import com.zendetra.authy.models.TokensCollection;
import com.zendetra.authy.storage.PasswordTimeStampStorage;
import com.zendetra.authy.storage.SyncPasswordStorage;
import com.squareup.otto.Bus;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Generated binding that enables field injection for
 * {@link com.zendetra.authy.activities.settings.ExternalAccountsFragment}.
 */
public final class ExternalAccountsFragment$$InjectAdapter extends Binding<ExternalAccountsFragment>
    implements Provider<ExternalAccountsFragment>, MembersInjector<ExternalAccountsFragment> {
  private Binding<Bus> bus;
  private Binding<TokensCollection> tokensCollection;
  private Binding<PasswordTimeStampStorage> timeStampStorage;
  private Binding<BackupManager> backupManager;
  private Binding<SyncPasswordStorage> syncPasswordStorage;

  public ExternalAccountsFragment$$InjectAdapter() {
    // The first key is the provides key and the second the members-injection key. The false flag
    // marks the binding as not a singleton, so each get call builds a new fragment.
    super("com.zendetra.authy.activities.settings.ExternalAccountsFragment",
        "members/com.zendetra.authy.activities.settings.ExternalAccountsFragment", false,
        ExternalAccountsFragment.class);
  }

  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // Each request passes the fragment class as the object that requires the binding. It also
    // passes this adapter's class loader, which is used to load the key's type.
    bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ExternalAccountsFragment.class,
        getClass().getClassLoader());
    tokensCollection =
        (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.TokensCollection", ExternalAccountsFragment.class,
            getClass().getClassLoader());
    timeStampStorage =
        (Binding<PasswordTimeStampStorage>) linker.requestBinding("com.zendetra.authy.storage.PasswordTimeStampStorage", ExternalAccountsFragment.class,
            getClass().getClassLoader());
    backupManager =
          (Binding<BackupManager>) linker.requestBinding("com.zendetra.authy.models.BackupManager", ExternalAccountsFragment.class,
              getClass().getClassLoader());
    syncPasswordStorage =
          (Binding<SyncPasswordStorage>) linker.requestBinding("com.zendetra.authy.storage.SyncPasswordStorage", ExternalAccountsFragment.class,
              getClass().getClassLoader());

  }

  /**
   * All five bindings go into injectMembersBindings and none into getBindings. The fragment is
   * built with its no-argument constructor, so only its fields depend on other bindings.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings,
      Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(bus);
    injectMembersBindings.add(tokensCollection);
    injectMembersBindings.add(timeStampStorage);
    injectMembersBindings.add(backupManager);
    injectMembersBindings.add(syncPasswordStorage);
  }

  /**
   * Builds the fragment with its no-argument constructor, then fills its fields through
   * injectMembers.
   */
  @Override public ExternalAccountsFragment get() {
    ExternalAccountsFragment result = new ExternalAccountsFragment();
    injectMembers(result);
    return result;
  }

  /**
   * The fields are assigned directly, so they must not be private. Each one receives whatever its
   * binding provides at the moment of the call.
   */
  @Override public void injectMembers(ExternalAccountsFragment object) {
    object.bus = bus.get();
    object.tokensCollection = tokensCollection.get();
    object.timeStampStorage = timeStampStorage.get();
    object.backupManager = backupManager.get();
    object.syncPasswordStorage = syncPasswordStorage.get();
  }
}
