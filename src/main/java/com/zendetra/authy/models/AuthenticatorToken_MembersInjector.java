/*
 * Fills the four injected fields of an AuthenticatorToken from providers. injectMembers sets the
 * clock first through the AbstractToken injector, then the context, the OTP provider and the
 * decryptor. Builder.create asks the DI component to inject each new token. After that, getOtp,
 * decrypt and refreshAssets can use these fields. The static setters write the package-visible or
 * public fields directly, and each InjectedFieldSignature records the field it targets.
 */
package com.zendetra.authy.models;

import dagger.internal.InjectedFieldSignature;

import android.content.Context;

import com.zendetra.authy.models.otp.OtpProv;
import com.zendetra.authy.models.tokens.AbstractToken;
import com.zendetra.authy.models.tokens.AbstractToken_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthenticatorToken_MembersInjector implements MembersInjector<AuthenticatorToken> {
    /**
     * The clock belongs to AbstractToken, so its value is passed to that class's injector instead
     * of being set here.
     */
    private final Provider<AbstractToken.Clock> clockProvider;
    private final Provider<Context> contextProvider;
    private final Provider<OtpProv> otpProvProvider;
    private final Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider;

    public AuthenticatorToken_MembersInjector(Provider<AbstractToken.Clock> clockProvider, Provider<Context> contextProvider, Provider<OtpProv> otpProvProvider, Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider) {
        this.clockProvider = clockProvider;
        this.contextProvider = contextProvider;
        this.otpProvProvider = otpProvProvider;
        this.decryptorProvider = decryptorProvider;
    }

    public static MembersInjector<AuthenticatorToken> create(Provider<AbstractToken.Clock> clockProvider, Provider<Context> contextProvider, Provider<OtpProv> otpProvProvider, Provider<AuthenticatorToken.TokenDecryptor> decryptorProvider) {
        return new AuthenticatorToken_MembersInjector(clockProvider, contextProvider, otpProvProvider, decryptorProvider);
    }

    @Override
    public void injectMembers(AuthenticatorToken instance) {
        // The superclass field is set first; the three subclass fields do not depend on it.
        AbstractToken_MembersInjector.injectClock(instance, clockProvider.get());
        injectContext(instance, contextProvider.get());
        injectOtpProv(instance, otpProvProvider.get());
        // Supplies the decryptor that decrypt calls. Without it, decrypt on an encrypted token
        // would have nothing to call.
        injectDecryptor(instance, decryptorProvider.get());
    }

    @InjectedFieldSignature("com.zendetra.authy.models.AuthenticatorToken.context")
    public static void injectContext(AuthenticatorToken instance, Context context) {
        instance.context = context;
    }

    @InjectedFieldSignature("com.zendetra.authy.models.AuthenticatorToken.otpProv")
    public static void injectOtpProv(AuthenticatorToken instance, OtpProv otpProv) {
        instance.otpProv = otpProv;
    }

    @InjectedFieldSignature("com.zendetra.authy.models.AuthenticatorToken.decryptor")
    public static void injectDecryptor(AuthenticatorToken instance, AuthenticatorToken.TokenDecryptor decryptor) {
        instance.decryptor = decryptor;
    }
}
