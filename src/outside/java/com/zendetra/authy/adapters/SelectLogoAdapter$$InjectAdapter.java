package com.zendetra.authy.adapters;

import com.zendetra.authy.util.AssetsManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<SelectLogoAdapter>} implementation which satisfies
 * Dagger's infrastructure requirements including:
 * <ul>
 * <li>Injecting the annotated fields.
 * </ul>
 * 
 * @see SelectLogoAdapter
 * @generated
 */
public final class SelectLogoAdapter$$InjectAdapter extends Binding<SelectLogoAdapter> implements MembersInjector<SelectLogoAdapter> {
  private Binding<AssetsManager> assetsManager;

  public SelectLogoAdapter$$InjectAdapter() {
    super(null, "members/com.zendetra.authy.adapters.SelectLogoAdapter", false, SelectLogoAdapter.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework to link dependent bindings.
   */
  @Override
  public void attach(Linker linker) {
    assetsManager = (Binding<AssetsManager>) linker.requestBinding("com.zendetra.authy.util.AssetsManager", SelectLogoAdapter.class, getClass().getClassLoader());
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework to retrieve the visitable bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(assetsManager);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework to inject members on an instance.
   */
  @Override
  public void injectMembers(SelectLogoAdapter object) {
    object.assetsManager = assetsManager.get();
  }
}
