/*
 * Gives Hilt the Retrofit clients for the app's API, each bound to its own qualifier. Each one
 * starts from the shared setupOkHttpClient base and adds a different interceptor stack. The
 * general client adds master-token TOTP auth params plus the API key. The two registration clients
 * add the registration interceptor, with or without an access-token interceptor. The
 * safe-registration client adds sign-up authentication. Every Retrofit provider is a singleton, so
 * each client is built once and shared.
 */
package com.zendetra.authy.api

import com.zendetra.network.apiUrl

import android.content.Context
import com.zendetra.analytics.api.BaseRetrofitQualifier
import com.zendetra.analytics.api.RegistrationWithoutAccessTokenQualifier
import com.zendetra.authy.api.client.setupOkHttpClient
import com.zendetra.authy.api.requestInterceptors.AccessTokenInterceptor
import com.zendetra.authy.api.requestInterceptors.ApiKeyRequestInterceptor
import com.zendetra.authy.api.requestInterceptors.AuthParamsRequestInterceptor
import com.zendetra.authy.api.requestInterceptors.RegistrationRequestInterceptor
import com.zendetra.authy.api.requestInterceptors.SignUpAuthenticationInterceptor
import com.zendetra.authy.data.device.repository.MasterTokenStorageCoordinator
import com.zendetra.authy.data.user.datasource.SignUpRegistrationLocalDataSource
import com.zendetra.authy.data.user.registration.repository.UserRegistrationRepository
import com.zendetra.authy.domain.access_token.GetAccessTokenUseCase
import com.zendetra.authy.domain.access_token.RenewAccessTokenUseCase
import com.zendetra.authy.presentation.user.registration.di.RegistrationRetrofitQualifier
import com.zendetra.authy.presentation.user.registration.di.SafeRegistrationRetrofitQualifier
import com.zendetra.common.cryptography.Cryptography
import com.zendetra.domain.totp_generator.MasterTokenTotpGeneratorUseCase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Hilt module providing network-related dependencies.
 */
@Module
internal object NetworkModule {

	/**
	 * Provides a Retrofit instance for registration calls made without an access token.
	 * This uses a simplified OkHttpClient with basic interceptors.
	 */
	@RegistrationWithoutAccessTokenQualifier
	@Provides
	@Singleton
	fun provideApiKeyRetrofit(@ApplicationContext context: Context): Retrofit {
		// Passing null leaves out the access-token interceptor, so these calls get only the
		// registration interceptor on top of the base client.
		return buildOkHttpClientForRegistration(context, null).getRetrofit()
	}

	/**
	 * Default client for calls that are authenticated with the stored master token rather than an
	 * access token.
	 */
	@BaseRetrofitQualifier
	@Provides
	@Singleton
	fun provideRetrofit(
		@ApplicationContext context: Context,
		masterTokenStorageCoordinator: MasterTokenStorageCoordinator,
		masterTokenTotpGeneratorUseCase: MasterTokenTotpGeneratorUseCase,
	): Retrofit {
		return buildOkHttpClient(context, masterTokenStorageCoordinator, masterTokenTotpGeneratorUseCase).getRetrofit()
	}

	/**
	 * Builds an OkHttpClient with all necessary interceptors
	 */
	private fun buildOkHttpClient(
		context: Context,
		masterTokenAdapter: MasterTokenStorageCoordinator,
		masterTokenTotpGeneratorUseCase: MasterTokenTotpGeneratorUseCase,
	): OkHttpClient {
		// OkHttp runs application interceptors in the order they are added, so the auth params
		// interceptor handles each request before ApiKeyRequestInterceptor does.
		return setupOkHttpClient(context)
			// Add TOTP authentication interceptor with the master token
			.addInterceptor(AuthParamsRequestInterceptor(masterTokenAdapter, masterTokenTotpGeneratorUseCase))
			.addInterceptor(ApiKeyRequestInterceptor(context))
			.build()
	}

	/**
	 * Provides the configured Retrofit instance for registration.
	 */
	@RegistrationRetrofitQualifier
	@Provides
	@Singleton
	fun provideRegistrationRetrofit(
		accessTokenInterceptor: AccessTokenInterceptor,
		@ApplicationContext context: Context,
	): Retrofit {
		return buildOkHttpClientForRegistration(context, accessTokenInterceptor).getRetrofit()
	}

	/**
	 * This provider is not scoped, so each injection creates a new AccessTokenInterceptor. The
	 * singleton registration Retrofit requests one only once, so that client keeps a single
	 * instance.
	 */
	@Provides
	fun provideAccessTokenInterceptor(
		getAccessTokenUseCase: GetAccessTokenUseCase,
		renewAccessTokenUseCase: RenewAccessTokenUseCase,
	): AccessTokenInterceptor {
		return AccessTokenInterceptor(getAccessTokenUseCase, renewAccessTokenUseCase)
	}

	/**
	 * Builds an OkHttpClient configured specifically for registration operations.
	 */
	private fun buildOkHttpClientForRegistration(
		context: Context,
		accessTokenInterceptor: AccessTokenInterceptor?,
	): OkHttpClient {
		val builder = setupOkHttpClient(context)
			.addInterceptor(RegistrationRequestInterceptor(context))

		// The access-token interceptor is added after RegistrationRequestInterceptor, so it
		// receives the request that interceptor passes on.
		accessTokenInterceptor?.let { builder.addInterceptor(it) }

		return builder.build()
	}

	/**
	 * Sign-up client with no access-token interceptor. Authentication comes from
	 * SignUpAuthenticationInterceptor, built from the local sign-up data, the registration
	 * repository and the cryptography helper.
	 */
	@SafeRegistrationRetrofitQualifier
	@Provides
	@Singleton
	fun provideSafeRegistrationRetrofit(
		@ApplicationContext context: Context,
		userRegistrationRepository: UserRegistrationRepository,
		signUpRegistrationLocalDataSource: SignUpRegistrationLocalDataSource,
		cryptoHelper: Cryptography,
	): Retrofit {
		return buildOkHttpClientForSafeRegistration(
			context,
			userRegistrationRepository,
			signUpRegistrationLocalDataSource,
			cryptoHelper
		).getRetrofit()
	}

	private fun buildOkHttpClientForSafeRegistration(
		context: Context,
		userRegistrationRepository: UserRegistrationRepository,
		localDataSource: SignUpRegistrationLocalDataSource,
		cryptoHelper: Cryptography,
	): OkHttpClient {
		// Here the extra interceptor comes before RegistrationRequestInterceptor, the reverse of
		// the plain registration client where it is added last.
		val builder = setupOkHttpClient(context)
			.addInterceptor(
				SignUpAuthenticationInterceptor(
					localDataSource,
					userRegistrationRepository,
					cryptoHelper,
				)
			)
			.addInterceptor(RegistrationRequestInterceptor(context))
		return builder.build()
	}

	/**
	 * None of the providers passes a base URL, so all four Retrofit instances share this default
	 * host and use Gson to convert JSON bodies.
	 */
	private fun OkHttpClient.getRetrofit(baseUrl: String = apiUrl("https://api.zendetra.com")): Retrofit {
		return Retrofit.Builder()
			.baseUrl(baseUrl)
			.addConverterFactory(GsonConverterFactory.create())
			.client(this)
			.build()
	}
}
