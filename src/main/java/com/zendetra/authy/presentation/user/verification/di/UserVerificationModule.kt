/*
 * Supplies the data, domain and device objects for user verification, each scoped so that one
 * instance exists per verification component. The graph runs from the two network APIs into the
 * network data source, which together with the Twilio helper feeds the repository. The repository,
 * the broadcast receiver and the device restoration use case then feed the verification use case.
 * Several providers cast their result to an interface so that Dagger registers the binding under
 * that interface type.
 */
package com.zendetra.authy.presentation.user.verification.di

import android.content.Context
import com.zendetra.analytics.AnalyticsController
import com.zendetra.authy.api.apis.AuthenticatedUserRegistrationApi
import com.zendetra.authy.api.apis.UserVerificationApi
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor
import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor
import com.zendetra.authy.data.device.repository.MasterTokenAdapter
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.verification.datasource.ConcreteUserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.datasource.UserVerificationNetworkDataSource
import com.zendetra.authy.data.user.verification.helper.ConcreteTwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.helper.ConcreteTwilioVerificationHelper
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationBroadcastReceiver
import com.zendetra.authy.data.user.verification.helper.TwilioVerificationHelper
import com.zendetra.authy.data.user.verification.repository.ConcreteUserVerificationRepository
import com.zendetra.authy.data.user.verification.repository.UserVerificationRepository
import com.zendetra.authy.domain.device_invalidation.ConcreteDeviceRestorationUseCase
import com.zendetra.authy.domain.device_invalidation.DeviceRestorationUseCase
import com.zendetra.authy.domain.tokens.DeleteTokensUseCase
import com.zendetra.authy.domain.tokens.TokensCountUseCase
import com.zendetra.authy.domain.user.verification.use_case.ConcreteUserVerificationUseCase
import com.zendetra.authy.domain.user.verification.use_case.UserVerificationUseCase
import com.zendetra.authy.models.AuthyDataProvider
import com.zendetra.authy.models.UserIdProvider
import com.zendetra.authy.util.Countdown
import com.zendetra.authy.util.DeviceHelper2
import com.zendetra.authy.util.PackageUtils
import com.zendetra.common.feature_flag.usecase.FeatureFlagUsecase
import com.twilio.verification.TwilioVerification
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import okhttp3.OkHttpClient

@Module
object UserVerificationModule {

    /**
     * Builds the verification API on the shared OkHttpClient with only the access-token
     * interceptor; create() produces the instance that is handed to the network data source.
     */
    @UserVerificationScope
    @Provides
    fun provideUserVerificationApi(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
        accessTokenInterceptor: AccessTokenInterceptor
    ) =
        UserVerificationApi.Builder(
            context = context,
            okHttpClient = okHttpClient,
            accessTokenInterceptor = accessTokenInterceptor
        ).create()

    /**
     * Unlike the API above, this builder is given the sign-up authentication interceptor as well
     * as the access-token one.
     */
    @UserVerificationScope
    @Provides
    fun provideAuthenticatedUserRegistrationApi(
        @ApplicationContext context: Context,
        okHttpClient: OkHttpClient,
        signUpAuthenticationInterceptor: SignUpAuthenticationInterceptor,
        accessTokenInterceptor: AccessTokenInterceptor
    ) =
        AuthenticatedUserRegistrationApi.Builder(
            context = context,
            okHttpClient = okHttpClient,
            signUpAuthenticationInterceptor = signUpAuthenticationInterceptor,
            accessTokenInterceptor = accessTokenInterceptor
        ).create()

    /**
     * The cast makes the inferred return type the interface, so consumers that ask for
     * UserVerificationNetworkDataSource, such as the repository provider below, resolve to this
     * binding; without it only the concrete type would be bound.
     */
    @UserVerificationScope
    @Provides
    fun provideUserVerificationNetworkDataSource(
        userVerificationApi: UserVerificationApi,
        authenticatedUserRegistrationApi: AuthenticatedUserRegistrationApi
    ) =
        ConcreteUserVerificationNetworkDataSource(
            userVerificationApi = userVerificationApi,
            authenticatedUserRegistrationApi = authenticatedUserRegistrationApi
        ) as UserVerificationNetworkDataSource

    /**
     * Declared with an explicit interface return type instead of a cast; the TwilioVerification it
     * wraps comes from the enclosing graph.
     */
    @UserVerificationScope
    @Provides
    fun provideTwilioVerificationHelper(
        twilioVerification: TwilioVerification
    ): TwilioVerificationHelper =
        ConcreteTwilioVerificationHelper(twilioVerification)

    /**
     * Combines the network data source with the Twilio helper; both are scoped, so the repository
     * and any other consumer in the component see the same instances.
     */
    @UserVerificationScope
    @Provides
    fun provideUserVerificationRepository(
        userVerificationNetworkDataSource: UserVerificationNetworkDataSource,
        twilioVerificationHelper: TwilioVerificationHelper
    ): UserVerificationRepository =
        ConcreteUserVerificationRepository(
            userVerificationNetworkDataSource = userVerificationNetworkDataSource,
            twilioVerificationHelper = twilioVerificationHelper
        )

    /**
     * Uses the application context rather than a fragment's, so the receiver holds no reference to
     * a screen that may be destroyed while the component lives.
     */
    @UserVerificationScope
    @Provides
    fun provideTwilioVerificationBroadcastReceiver(
        @ApplicationContext context: Context
    ): TwilioVerificationBroadcastReceiver =
        ConcreteTwilioVerificationBroadcastReceiver(context)

    /**
     * Wires token deletion, token counting and analytics into the restoration use case, exposed
     * only as DeviceRestorationUseCase to the verification use case below.
     */
    @UserVerificationScope
    @Provides
    fun provideDeviceRestorationUseCase(
        deleteTokensUseCase: DeleteTokensUseCase,
        tokensCountUseCase: TokensCountUseCase,
        analyticsController: AnalyticsController
    ) = ConcreteDeviceRestorationUseCase(
        deleteTokensUseCase = deleteTokensUseCase,
        tokensCountUseCase = tokensCountUseCase,
        analyticsController = analyticsController
    ) as DeviceRestorationUseCase

    /**
     * Dagger resolves every parameter before construction. The sign-up local data source is passed
     * under the name signUpRegistrationLocalDataSource, and the outer cast again binds the result
     * under the UserVerificationUseCase interface.
     */
    @UserVerificationScope
    @Provides
    fun provideUserVerificationUseCase(
        userVerificationRepository: UserVerificationRepository,
        deviceHelper: DeviceHelper2,
        twilioVerificationBroadcastReceiver: TwilioVerificationBroadcastReceiver,
        authyDataProviderFactory: AuthyDataProvider.Factory,
        userIdProvider: UserIdProvider,
        countdown: Countdown,
        signUpAuthenticationLocalDataSource: SignUpRegistrationLocalDataSource,
        deviceRestorationUseCase: DeviceRestorationUseCase,
        featureFlagUsecase: FeatureFlagUsecase,
        masterTokenStorageCoordinator: MasterTokenStorageCoordinator
    ) =
        ConcreteUserVerificationUseCase(
            userVerificationRepository = userVerificationRepository,
            deviceHelper = deviceHelper,
            twilioVerificationBroadcastReceiver = twilioVerificationBroadcastReceiver,
            authyDataProviderFactory = authyDataProviderFactory,
            userIdProvider = userIdProvider,
            countdown = countdown,
            signUpRegistrationLocalDataSource = signUpAuthenticationLocalDataSource,
            deviceRestorationUseCase = deviceRestorationUseCase,
            featureFlagUsecase = featureFlagUsecase,
            masterTokenAdapter = masterTokenStorageCoordinator as MasterTokenAdapter
        ) as UserVerificationUseCase

    /**
     * PackageUtils is a Kotlin object, so this returns that single instance and the scope adds no
     * further sharing.
     */
    @UserVerificationScope
    @Provides
    fun providePackageUtils() =
        PackageUtils
}
