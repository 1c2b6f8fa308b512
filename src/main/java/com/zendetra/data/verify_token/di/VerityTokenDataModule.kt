/*
 * Dagger/Hilt module wiring the verify-token data layer. Each @Binds maps an interface to its
 * Impl, so a request for a repository yields the Impl. That Impl then receives the data source
 * binding, which in turn receives the wrapper binding. The companion supplies the TwilioVerify
 * instance itself.
 */
package com.zendetra.data.verify_token.di

import android.content.Context
import com.zendetra.data.verify_token.TwilioVerifyWrapper
import com.zendetra.data.verify_token.TwilioVerifyWrapperImpl
import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRemoteDataSource
import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRemoteDataSourceImpl
import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepository
import com.zendetra.data.verify_token.challenge.VerifyTokenChallengeRepositoryImpl
import com.zendetra.data.verify_token.token.VerifyTokenLocalDataSource
import com.zendetra.data.verify_token.token.VerifyTokenLocalDataSourceImpl
import com.zendetra.data.verify_token.token.VerifyTokenRemoteDataSource
import com.zendetra.data.verify_token.token.VerifyTokenRemoteDataSourceImpl
import com.zendetra.data.verify_token.token.VerifyTokenRepository
import com.zendetra.data.verify_token.token.VerifyTokenRepositoryImpl
import com.twilio.verify.TwilioVerify
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
abstract class VerityTokenDataModule {
    @Binds
    abstract fun bindVerifyTokenRemoteDataSource(verifyTokenRemoteDataSource: VerifyTokenRemoteDataSourceImpl): VerifyTokenRemoteDataSource

    @Binds
    abstract fun bindVerifyTokenLocalDataSource(verifyTokenLocalDataSourceImpl: VerifyTokenLocalDataSourceImpl): VerifyTokenLocalDataSource

    @Binds
    abstract fun bindVerityTokenRepository(verifyTokenRepository: VerifyTokenRepositoryImpl): VerifyTokenRepository

    /**
     * Every class that injects TwilioVerifyWrapper receives TwilioVerifyWrapperImpl through this
     * binding.
     */
    @Binds
    abstract fun bindTwilioVerifyWrapper(twilioVerifyWrapper: TwilioVerifyWrapperImpl): TwilioVerifyWrapper

    @Binds
    abstract fun bindVerifyTokenChallengeRemoteDataSource(verifyTokenChallengeRemoteDataSourceImpl: VerifyTokenChallengeRemoteDataSourceImpl): VerifyTokenChallengeRemoteDataSource

    @Binds
    abstract fun bindVerifyTokenChallengeRepository(verifyTokenChallengeRepositoryImpl: VerifyTokenChallengeRepositoryImpl): VerifyTokenChallengeRepository

    companion object {
        /**
         * There is no scope annotation, so each injection of TwilioVerify runs this method and
         * builds a new instance.
         */
        @Provides
        fun provideTwilioVerify(@ApplicationContext context: Context): TwilioVerify {
            // Uses the application context, so the built object holds no Activity context.
            return TwilioVerify.Builder(context).build()
        }
    }
}
