/*
 * Dagger factory that builds an ApprovalRequestRepository from a DeviceRepository and a OneTouch
 * instance. get() resolves both providers and hands them to the static helper, which calls the
 * shared TokenModule.INSTANCE and rejects a null result. Because the module is reached through
 * INSTANCE, this factory stores no module object.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.token.repository.ApprovalRequestRepository;
import com.zendetra.onetouch.OneTouch;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideApprovalRequestRepositoryFactory implements Factory<ApprovalRequestRepository> {
    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<OneTouch> oneTouchProvider;

    public TokenModule_ProvideApprovalRequestRepositoryFactory(
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<OneTouch> oneTouchProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.oneTouchProvider = oneTouchProvider;
    }

    @Override
    public ApprovalRequestRepository get() {
        // Java evaluates arguments left to right, so the DeviceRepository provider is resolved
        // before the OneTouch provider, and if the first throws, the second is never asked.
        return provideApprovalRequestRepository(deviceRepositoryProvider.get(), oneTouchProvider.get());
    }

    public static TokenModule_ProvideApprovalRequestRepositoryFactory create(
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<OneTouch> oneTouchProvider) {
        return new TokenModule_ProvideApprovalRequestRepositoryFactory(deviceRepositoryProvider, oneTouchProvider);
    }

    public static ApprovalRequestRepository provideApprovalRequestRepository(
            DeviceRepository deviceRepository,
            OneTouch oneTouch) {
        // checkNotNullFromProvides turns a null return from the module into a NullPointerException
        // at injection time rather than a later failure inside a consumer.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideApprovalRequestRepository(deviceRepository, oneTouch));
    }
}
