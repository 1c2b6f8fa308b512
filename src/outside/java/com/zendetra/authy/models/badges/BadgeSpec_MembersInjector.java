/*
 * Injects a TokensCollection into an existing BadgeSpec by assigning its tokensCollection field
 * directly.
 */
package com.zendetra.authy.models.badges;

import com.zendetra.authy.models.tokens.TokensCollection;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BadgeSpec_MembersInjector implements MembersInjector<BadgeSpec> {
  private final Provider<TokensCollection> tokensCollectionProvider;

  public BadgeSpec_MembersInjector(Provider<TokensCollection> tokensCollectionProvider) {
    this.tokensCollectionProvider = tokensCollectionProvider;
  }

  public static MembersInjector<BadgeSpec> create(
      Provider<TokensCollection> tokensCollectionProvider) {
    return new BadgeSpec_MembersInjector(tokensCollectionProvider);
  }

  @Override
  public void injectMembers(BadgeSpec instance) {
    // Each injectMembers call asks the provider again, so reinjecting the same BadgeSpec replaces
    // its collection with whatever the provider returns at that time.
    injectTokensCollection(instance, tokensCollectionProvider.get());
  }

  public static void injectTokensCollection(BadgeSpec instance, TokensCollection tokensCollection) {
    instance.tokensCollection = tokensCollection;
  }
}
