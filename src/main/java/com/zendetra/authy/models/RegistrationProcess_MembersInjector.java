/*
 * Populates the six dependency fields of a RegistrationProcess through Dagger's MembersInjector
 * interface. One Provider per field is held from construction on. injectMembers asks each Provider
 * for a value in a fixed order and hands it to a matching static method that assigns the field
 * directly. Because these assignments run from this class, the target fields on
 * RegistrationProcess must be visible within the package, so making any of them private would
 * break this code.
 */
package com.zendetra.authy.models;

import dagger.internal.InjectedFieldSignature;

import com.zendetra.authy.api.apis.RegistrationApi;
import com.zendetra.authy.app_protection.LockManager;
import com.zendetra.authy.models.verification.VerificationManager;
import com.zendetra.authy.storage.JsonSerializerStorage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationProcess_MembersInjector implements MembersInjector<RegistrationProcess> {
    /**
     * Supplies the value for the field userIdStorage; the provider and field names differ from the
     * UserIdProvider type they carry.
     */
    private final Provider<UserIdProvider> userIdStorageProvider;

    private final Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider;

    private final Provider<VerificationManager> verificationManagerProvider;

    private final Provider<LockManager> lockManagerProvider;

    private final Provider<RegistrationApi> registrationApiProvider;

    /**
     * The injected value is the nested Factory type rather than an AuthyDataProvider instance.
     */
    private final Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider;

    public RegistrationProcess_MembersInjector(Provider<UserIdProvider> userIdStorageProvider,
                                               Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider,
                                               Provider<VerificationManager> verificationManagerProvider,
                                               Provider<LockManager> lockManagerProvider,
                                               Provider<RegistrationApi> registrationApiProvider,
                                               Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider) {
        this.userIdStorageProvider = userIdStorageProvider;
        this.registrationStateStorageProvider = registrationStateStorageProvider;
        this.verificationManagerProvider = verificationManagerProvider;
        this.lockManagerProvider = lockManagerProvider;
        this.registrationApiProvider = registrationApiProvider;
        this.authyDataProviderFactoryProvider = authyDataProviderFactoryProvider;
    }

    /**
     * Equivalent to the constructor, but returns the result as the MembersInjector interface so
     * callers depend only on that type.
     */
    public static MembersInjector<RegistrationProcess> create(
            Provider<UserIdProvider> userIdStorageProvider,
            Provider<JsonSerializerStorage<RegistrationState>> registrationStateStorageProvider,
            Provider<VerificationManager> verificationManagerProvider,
            Provider<LockManager> lockManagerProvider,
            Provider<RegistrationApi> registrationApiProvider,
            Provider<AuthyDataProvider.Factory> authyDataProviderFactoryProvider) {
        return new RegistrationProcess_MembersInjector(userIdStorageProvider, registrationStateStorageProvider, verificationManagerProvider, lockManagerProvider, registrationApiProvider, authyDataProviderFactoryProvider);
    }

    @Override
    public void injectMembers(RegistrationProcess instance) {
        injectUserIdStorage(instance, userIdStorageProvider.get());
        injectRegistrationStateStorage(instance, registrationStateStorageProvider.get());
        injectVerificationManager(instance, verificationManagerProvider.get());
        injectLockManager(instance, lockManagerProvider.get());
        injectRegistrationApi(instance, registrationApiProvider.get());
        injectAuthyDataProviderFactory(instance, authyDataProviderFactoryProvider.get());
    }

    /**
     * The annotation records the fully qualified target field. Like the other static injectors,
     * this assigns without a null check, so a null argument leaves the field null.
     */
    @InjectedFieldSignature("com.zendetra.authy.models.RegistrationProcess.userIdStorage")
    public static void injectUserIdStorage(RegistrationProcess instance, UserIdProvider userIdStorage) {
        instance.userIdStorage = userIdStorage;
    }

    @InjectedFieldSignature("com.zendetra.authy.models.RegistrationProcess.registrationStateStorage")
    public static void injectRegistrationStateStorage(RegistrationProcess instance, JsonSerializerStorage<RegistrationState> registrationStateStorage) {
        instance.registrationStateStorage = registrationStateStorage;
    }

    @InjectedFieldSignature("com.zendetra.authy.models.RegistrationProcess.verificationManager")
    public static void injectVerificationManager(RegistrationProcess instance, VerificationManager verificationManager) {
        instance.verificationManager = verificationManager;
    }

    @InjectedFieldSignature("com.zendetra.authy.models.RegistrationProcess.lockManager")
    public static void injectLockManager(RegistrationProcess instance, LockManager lockManager) {
        instance.lockManager = lockManager;
    }

    @InjectedFieldSignature("com.zendetra.authy.models.RegistrationProcess.registrationApi")
    public static void injectRegistrationApi(RegistrationProcess instance, RegistrationApi registrationApi) {
        instance.registrationApi = registrationApi;
    }

    /**
     * Can be called on its own to set just this one field on an existing instance without touching
     * the other five.
     */
    @InjectedFieldSignature("com.zendetra.authy.models.RegistrationProcess.authyDataProviderFactory")
    public static void injectAuthyDataProviderFactory(RegistrationProcess instance, AuthyDataProvider.Factory authyDataProviderFactory) {
        instance.authyDataProviderFactory = authyDataProviderFactory;
    }
}
