/*
 * Sets the one injected field of a FirebasePushNotificationService, its firebaseManager, from a
 * stored Provider. Each injectMembers call fetches a fresh value from the Provider and passes it
 * to the static setter, which can also be called on its own.
 */
package com.zendetra.authy.services;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.util.FirebaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirebasePushNotificationService_MembersInjector
  implements MembersInjector<FirebasePushNotificationService> {
  private final Provider<FirebaseManager> firebaseManagerProvider;

  public FirebasePushNotificationService_MembersInjector(
    Provider<FirebaseManager> firebaseManagerProvider) {
    this.firebaseManagerProvider = firebaseManagerProvider;
  }

  public static MembersInjector<FirebasePushNotificationService> create(
    Provider<FirebaseManager> firebaseManagerProvider) {
    return new FirebasePushNotificationService_MembersInjector(firebaseManagerProvider);
  }

  @Override
  public void injectMembers(FirebasePushNotificationService instance) {
    injectFirebaseManager(instance, firebaseManagerProvider.get());
  }

  @InjectedFieldSignature("com.zendetra.authy.services.FirebasePushNotificationService.firebaseManager")
  public static void injectFirebaseManager(
    FirebasePushNotificationService instance, FirebaseManager firebaseManager) {
    // Direct field write: the field must stay non-private and in this package, and a null argument
    // is stored as it is.
    instance.firebaseManager = firebaseManager;
  }
}
