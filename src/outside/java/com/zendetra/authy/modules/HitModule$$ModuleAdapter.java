/*
 * Lets Dagger's object graph use HitModule: it creates the module, registers one provides binding
 * per @Provides method under the type's fully qualified name, and each binding resolves its
 * arguments through the Linker in attach before get calls the matching module method. The keys
 * given to contributeProvidesBinding must equal the strings that other bindings request, or
 * linking cannot find them. The includes list and the library and singleton flags match
 * HitModule's annotations.
 */
package com.zendetra.authy.modules;

import android.content.Context;

import com.zendetra.authy.models.DeviceIdProvider;
import com.zendetra.authy.models.hit.HitKeyProvider;
import com.zendetra.authy.models.hit.TransactionAssetsProvider;
import com.zendetra.authy.models.hit.TransactionManager;
import com.zendetra.authy.models.onetouch.OneTouchAccountCollection;
import com.zendetra.onetouch.OneTouch;
import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * A manager of modules and plugin entry points used by {@link dagger.ObjectGraph}.
 */
public final class HitModule$$ModuleAdapter extends ModuleAdapter<HitModule> {
  private static final String[] INJECTS = { };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = {
      BusModule.class, AndroidModule.class, ModelsModule.class
  };

  public HitModule$$ModuleAdapter() {
    // Passes no overrides, complete set to true and library set to true, matching library = true
    // on HitModule, so bindings that nothing uses are not reported as errors.
    super(HitModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override public HitModule newModule() {
    return new HitModule();
  }

  @Override public void getBindings(BindingsGroup map, HitModule module) {
    // Keys are fully qualified type names; the TransactionManager binding is named after the
    // module method providesAccountsCollection, not after the type.
    map.contributeProvidesBinding("com.zendetra.authy.models.hit.TransactionManager", new ProvidesAccountsCollectionProvidesAdapter(module));
    map.contributeProvidesBinding("com.zendetra.authy.models.onetouch.OneTouchAccountCollection", new ProvidesOneTouchAccountCollectionProvidesAdapter(module));
    map.contributeProvidesBinding("com.zendetra.authy.models.hit.HitKeyProvider", new ProvidesHitKeyProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.zendetra.authy.models.hit.TransactionAssetsProvider", new ProvidesTransactionAssetsProviderProvidesAdapter(module));
    map.contributeProvidesBinding("com.zendetra.onetouch.OneTouch", new ProvidesOneTouchProvidesAdapter(module));
  }

  /**
   * A {@code @Provides}-annotated {@link Binding} of {@link TransactionManager}.
   */
  public static final class ProvidesAccountsCollectionProvidesAdapter extends ProvidesBinding<TransactionManager>
      implements Provider<TransactionManager> {
    private final HitModule module;
    private Binding<Context> context;
    private Binding<Bus> bus;
    private Binding<OneTouchAccountCollection> oneTouchAccountCollection;
    private Binding<DeviceIdProvider> deviceIdProvider;
    private Binding<OneTouch> oneTouch;

    public ProvidesAccountsCollectionProvidesAdapter(HitModule module) {
      // The true argument makes this a singleton binding, matching @Singleton, and the last two
      // strings name the module class and the method that provides the value.
      super("com.zendetra.authy.models.hit.TransactionManager", true, "com.zendetra.authy.modules.HitModule", "providesAccountsCollection");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Each dependency is looked up by its key with HitModule as the requester; attach must run
      // before get can call these bindings.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", HitModule.class, getClass().getClassLoader());
      bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", HitModule.class, getClass().getClassLoader());
      oneTouchAccountCollection = (Binding<OneTouchAccountCollection>) linker.requestBinding("com.zendetra.authy.models.onetouch.OneTouchAccountCollection", HitModule.class, getClass().getClassLoader());
      deviceIdProvider = (Binding<DeviceIdProvider>) linker.requestBinding("com.zendetra.authy.models.DeviceIdProvider", HitModule.class, getClass().getClassLoader());
      oneTouch = (Binding<OneTouch>) linker.requestBinding("com.zendetra.onetouch.OneTouch", HitModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reporting all five dependencies lets the graph link and check them before get is used.
      getBindings.add(context);
      getBindings.add(bus);
      getBindings.add(oneTouchAccountCollection);
      getBindings.add(deviceIdProvider);
      getBindings.add(oneTouch);
    }

    @Override
    public TransactionManager get() {
      // Arguments follow the order of providesAccountsCollection's parameters.
      return module.providesAccountsCollection(context.get(), bus.get(), oneTouchAccountCollection.get(), deviceIdProvider.get(), oneTouch.get());
    }
  }

  /**
   * A {@code @Provides}-annotated {@link Binding} of {@link OneTouchAccountCollection}.
   */
  public static final class ProvidesOneTouchAccountCollectionProvidesAdapter extends ProvidesBinding<OneTouchAccountCollection>
      implements Provider<OneTouchAccountCollection> {
    private final HitModule module;

    public ProvidesOneTouchAccountCollectionProvidesAdapter(HitModule module) {
      super("com.zendetra.authy.models.onetouch.OneTouchAccountCollection", true, "com.zendetra.authy.modules.HitModule", "providesOneTouchAccountCollection");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public OneTouchAccountCollection get() {
      // This binding takes no arguments, so there is nothing to attach or report as a dependency.
      return module.providesOneTouchAccountCollection();
    }
  }

  /**
   * A {@code @Provides}-annotated {@link Binding} of {@link HitKeyProvider}.
   */
  public static final class ProvidesHitKeyProviderProvidesAdapter extends ProvidesBinding<HitKeyProvider>
      implements Provider<HitKeyProvider> {
    private final HitModule module;

    /**
     * Like the collection binding, this one has no arguments to link.
     */
    public ProvidesHitKeyProviderProvidesAdapter(HitModule module) {
      super("com.zendetra.authy.models.hit.HitKeyProvider", true, "com.zendetra.authy.modules.HitModule", "providesHitKeyProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public HitKeyProvider get() {
      return module.providesHitKeyProvider();
    }
  }

  /**
   * A {@code @Provides}-annotated {@link Binding} of {@link TransactionAssetsProvider}.
   */
  public static final class ProvidesTransactionAssetsProviderProvidesAdapter extends ProvidesBinding<TransactionAssetsProvider>
      implements Provider<TransactionAssetsProvider> {
    private final HitModule module;
    private Binding<Context> context;

    public ProvidesTransactionAssetsProviderProvidesAdapter(HitModule module) {
      super("com.zendetra.authy.models.hit.TransactionAssetsProvider", true, "com.zendetra.authy.modules.HitModule", "providesTransactionAssetsProvider");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Only a Context is needed, requested under the key "android.content.Context".
      context = (Binding<Context>) linker.requestBinding("android.content.Context", HitModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public TransactionAssetsProvider get() {
      // The Context passed here is kept by the returned provider and used for its later drawable
      // lookups.
      return module.providesTransactionAssetsProvider(context.get());
    }
  }

  /**
   * A {@code @Provides}-annotated {@link Binding} of {@link OneTouch}.
   */
  public static final class ProvidesOneTouchProvidesAdapter extends ProvidesBinding<OneTouch>
      implements Provider<OneTouch> {
    private final HitModule module;
    private Binding<Context> context;

    public ProvidesOneTouchProvidesAdapter(HitModule module) {
      super("com.zendetra.onetouch.OneTouch", true, "com.zendetra.authy.modules.HitModule", "providesOneTouch");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // OneTouch needs only a Context; the TransactionManager binding depends on this one through
      // the "com.zendetra.onetouch.OneTouch" key.
      context = (Binding<Context>) linker.requestBinding("android.content.Context", HitModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(context);
    }

    @Override
    public OneTouch get() {
      // Because the binding is a singleton, the graph calls providesOneTouch once and reuses the
      // result.
      return module.providesOneTouch(context.get());
    }
  }
}
