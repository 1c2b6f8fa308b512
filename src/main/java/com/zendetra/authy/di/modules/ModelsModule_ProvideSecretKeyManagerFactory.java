/*
 * Supplies SecretKeyManager from a Context and a KeyPairManager, both resolved from providers and
 * passed to ModelsModule.provideSecretKeyManager. The key pair manager is an injected dependency,
 * so its own binding must be resolvable before this one can be built.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.commonandroid.internal.crypto.storage.KeyPairManager;
import com.zendetra.commonandroid.internal.crypto.storage.SecretKeyManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelsModule_ProvideSecretKeyManagerFactory implements Factory<SecretKeyManager> {
  private final ModelsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<KeyPairManager> keyPairManagerProvider;

  public ModelsModule_ProvideSecretKeyManagerFactory(ModelsModule module,
      Provider<Context> contextProvider, Provider<KeyPairManager> keyPairManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.keyPairManagerProvider = keyPairManagerProvider;
  }

  @Override
  public SecretKeyManager get() {
    // Java evaluates arguments left to right, so the Context is resolved before the
    // KeyPairManager. Nothing is cached, so each call goes back to both providers.
    return provideSecretKeyManager(module, contextProvider.get(), keyPairManagerProvider.get());
  }

  public static ModelsModule_ProvideSecretKeyManagerFactory create(ModelsModule module,
      Provider<Context> contextProvider, Provider<KeyPairManager> keyPairManagerProvider) {
    return new ModelsModule_ProvideSecretKeyManagerFactory(module, contextProvider, keyPairManagerProvider);
  }

  public static SecretKeyManager provideSecretKeyManager(ModelsModule instance, Context context,
      KeyPairManager keyPairManager) {
    // A null from the module method ends in a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSecretKeyManager(context, keyPairManager));
  }
}
