/*
 * Dagger module that supplies the token helpers: a clock, an OTP generator, an OtpProv, a token
 * decryptor and AssetData. Four of the five bindings are @Singleton, so one instance is shared
 * across the component that installs the module, while AssetData is unscoped. Installing this
 * module also brings in the bindings of AndroidModule.
 */
package com.zendetra.authy.di.modules;

import android.content.Context;

import com.zendetra.authy.models.AssetData;
import com.zendetra.authy.models.AuthenticatorToken;
import com.zendetra.authy.models.otp.OtpGenerator;
import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Singleton;

@Module(includes = { AndroidModule.class })
@Deprecated
public class TokensModule {
    @Provides
    @Singleton
    public AbstractToken.Clock providesClock() {
        return new AbstractToken.DefaultClock();
    }

    @Provides
    @Singleton
    public OtpGenerator providesOtpGenerator() {
        return new OtpGenerator();
    }

    @Provides
    public AssetData providesAssetData(@ApplicationContext Context context) {
        // Unscoped, so Dagger runs this method for each request and every injection point gets its
        // own new AssetData.
        return new AssetData();
    }

    @Provides
    @Singleton
    public OtpProv providesOtpProv() {
        // The constructor argument is fixed here, so every consumer in the component shares one
        // OtpProv built with the same value.
        return new OtpProv(30);
    }

    @Provides
    @Singleton
    public AuthenticatorToken.TokenDecryptor providesTokenDecryptor() {
        return new AuthenticatorToken.DefTokenDecryptor();
    }
}
