/*
 * Dagger 1 module adapter that tells the object graph which keys AppsModule provides and how to
 * build them. getBindings registers two provides bindings, one for AppsLocalDataSource and one
 * keyed by the Repository interface, each wrapping the same module instance. Each nested adapter's
 * attach resolves its single dependency through the Linker, and getDependencies reports it. get
 * then calls the matching module method with the resolved value.
 */
package com.zendetra.authy.apps.di;

import com.zendetra.authy.apps.AppsContracts;
import com.zendetra.authy.apps.datasource.AppsLocalDataSource;
import com.zendetra.authy.apps.repository.AppsRepository;
import com.zendetra.authy.di.DispatcherModule;
import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class AppsModule$$ModuleAdapter extends ModuleAdapter<AppsModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      DispatcherModule.class,
  };

  public AppsModule$$ModuleAdapter() {
    // The arguments mirror the module declaration: no injects, no static injections, overrides
    // false, DispatcherModule included, complete true, and library true.
    super(AppsModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public AppsModule newModule() {
    return new AppsModule();
  }

  @Override
  public void getBindings(BindingsGroup map, AppsModule module) {
    map.contributeProvidesBinding("com.zendetra.authy.apps.datasource.AppsLocalDataSource", new ProvidesAppsLocalDataSourceProvidesAdapter(module));
    // The key uses the nested interface's binary name with a dollar sign, so requests for
    // AppsContracts.Repository resolve to this binding.
    map.contributeProvidesBinding("com.zendetra.authy.apps.AppsContracts$Repository", new ProvidesRepositoryProvidesAdapter(module));
  }

  public static final class ProvidesAppsLocalDataSourceProvidesAdapter extends ProvidesBinding<AppsLocalDataSource> implements Provider<AppsLocalDataSource> {
    private final AppsModule module;
    private Binding<TokensCollection> tokensCollection;

    public ProvidesAppsLocalDataSourceProvidesAdapter(AppsModule module) {
      // false marks the binding unscoped, so every get calls the provider method again; the last
      // two arguments name the module and the method providing the value.
      super("com.zendetra.authy.apps.datasource.AppsLocalDataSource", false, "com.zendetra.authy.apps.di.AppsModule", "providesAppsLocalDataSource");
      this.module = module;
      // A library binding is not reported as unused when the graph is validated.
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      tokensCollection = (Binding<TokensCollection>) linker.requestBinding("com.zendetra.authy.models.tokens.TokensCollection", AppsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(tokensCollection);
    }

    @Override
    public AppsLocalDataSource get() {
      return module.providesAppsLocalDataSource(tokensCollection.get());
    }
  }

  public static final class ProvidesRepositoryProvidesAdapter extends ProvidesBinding<AppsContracts.Repository> implements Provider<AppsContracts.Repository> {
    private final AppsModule module;
    private Binding<AppsRepository> appsRepository;

    public ProvidesRepositoryProvidesAdapter(AppsModule module) {
      super("com.zendetra.authy.apps.AppsContracts$Repository", false, "com.zendetra.authy.apps.di.AppsModule", "providesRepository");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      appsRepository = (Binding<AppsRepository>) linker.requestBinding("com.zendetra.authy.apps.repository.AppsRepository", AppsModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(appsRepository);
    }

    @Override
    public AppsContracts.Repository get() {
      // Returns the AppsRepository instance itself under the interface key; AppsRepository needs
      // its own binding, which attach resolves through the Linker.
      return module.providesRepository(appsRepository.get());
    }
  }
}
