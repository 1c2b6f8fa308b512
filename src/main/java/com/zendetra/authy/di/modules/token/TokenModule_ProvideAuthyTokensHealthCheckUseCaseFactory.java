/*
 * Dagger factory that builds an AuthyTokensHealthCheckUseCase from four dependencies: an
 * AuthyTokenRepository, a DeviceRepository, an AnalyticsController and a HealthCheckUseCase. get()
 * resolves each provider and passes the values, in the same order, to the static helper. That
 * helper calls the shared TokenModule.INSTANCE and throws if the module returns null. Since the
 * module is reached through INSTANCE, the factory holds only providers.
 */
package com.zendetra.authy.di.modules.token;

import com.zendetra.analytics.AnalyticsController;
import com.zendetra.authy.data.device.repository.DeviceRepository;
import com.zendetra.authy.data.token.repository.AuthyTokenRepository;
import com.zendetra.authy.domain.device.use_case.AuthyTokensHealthCheckUseCase;
import com.zendetra.authy.domain.device.use_case.HealthCheckUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TokenModule_ProvideAuthyTokensHealthCheckUseCaseFactory implements Factory<AuthyTokensHealthCheckUseCase> {
    /**
     * The repository supplied here is the same AuthyTokenRepository type built by the
     * AuthyTokenRepository factory.
     */
    private final Provider<AuthyTokenRepository> authyTokenRepositoryProvider;

    private final Provider<DeviceRepository> deviceRepositoryProvider;

    private final Provider<AnalyticsController> analyticsControllerProvider;

    private final Provider<HealthCheckUseCase> healthCheckUseCaseProvider;

    public TokenModule_ProvideAuthyTokensHealthCheckUseCaseFactory(
            Provider<AuthyTokenRepository> authyTokenRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<AnalyticsController> analyticsControllerProvider,
            Provider<HealthCheckUseCase> healthCheckUseCaseProvider) {
        this.authyTokenRepositoryProvider = authyTokenRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.analyticsControllerProvider = analyticsControllerProvider;
        this.healthCheckUseCaseProvider = healthCheckUseCaseProvider;
    }

    @Override
    public AuthyTokensHealthCheckUseCase get() {
        // Java evaluates these four get() calls left to right: token repository, device
        // repository, analytics, then health check. An exception from one stops the resolution of
        // the later ones, and the module is called only once all four values exist.
        return provideAuthyTokensHealthCheckUseCase(authyTokenRepositoryProvider.get(), deviceRepositoryProvider.get(), analyticsControllerProvider.get(), healthCheckUseCaseProvider.get());
    }

    public static TokenModule_ProvideAuthyTokensHealthCheckUseCaseFactory create(
            Provider<AuthyTokenRepository> authyTokenRepositoryProvider,
            Provider<DeviceRepository> deviceRepositoryProvider,
            Provider<AnalyticsController> analyticsControllerProvider,
            Provider<HealthCheckUseCase> healthCheckUseCaseProvider) {
        return new TokenModule_ProvideAuthyTokensHealthCheckUseCaseFactory(authyTokenRepositoryProvider, deviceRepositoryProvider, analyticsControllerProvider, healthCheckUseCaseProvider);
    }

    public static AuthyTokensHealthCheckUseCase provideAuthyTokensHealthCheckUseCase(
            AuthyTokenRepository authyTokenRepository, DeviceRepository deviceRepository,
            AnalyticsController analyticsController, HealthCheckUseCase healthCheckUseCase) {
        // checkNotNullFromProvides converts a null use case from the module into a
        // NullPointerException at injection time.
        return Preconditions.checkNotNullFromProvides(TokenModule.INSTANCE.provideAuthyTokensHealthCheckUseCase(authyTokenRepository, deviceRepository, analyticsController, healthCheckUseCase));
    }
}
